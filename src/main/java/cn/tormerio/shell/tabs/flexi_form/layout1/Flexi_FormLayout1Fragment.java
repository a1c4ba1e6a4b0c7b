/*
 * Adds nothing to Flexi_Form_BaseShowFlexiForm_Fragment, so this layout runs the base behaviour as
 * is.
 */
package cn.tormerio.shell.tabs.flexi_form.layout1;

import cn.tormerio.shell.tabs.flexi_form.base.Flexi_Form_BaseShowFlexiForm_Fragment;

public class Flexi_FormLayout1Fragment extends Flexi_Form_BaseShowFlexiForm_Fragment {
}

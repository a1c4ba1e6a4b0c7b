package cn.tormerio.shell.tabs.lynxforum.layout1;

/** The forum tab: it opens on the topic list. */
public class LynxforumLayout1Fragment extends LynxforumLayout1ListFragment {
}

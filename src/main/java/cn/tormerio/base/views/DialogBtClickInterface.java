/*
 * Callback set for dialog buttons in which every method is a default no-op, so an implementer
 * overrides only the callbacks its dialog actually uses.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.view.View;

public interface DialogBtClickInterface {
	default void DialogLeftBTOnClick() {
	}

	default void DialogRigtBTOnClick() {
	}

	default void DialogOneButton() {
	}

	default void callBack() {
	}

	default void leftBtListen(Dialog dialog) {
	}

	default void rightBtListen(Dialog dialog) {
	}

	default void lastWordsinterface(Dialog dialog) {
	}

	default void appsDialogBtClickt(ConfirmDialog dialog, View v) {
	}
}

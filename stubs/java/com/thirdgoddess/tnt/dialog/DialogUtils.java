// Stand-in for ThirdGoddess TNT's com.thirdgoddess.tnt.dialog.DialogUtils (holds the app-wide style of its dialogs).
package com.thirdgoddess.tnt.dialog;

public class DialogUtils {
    /** The style in force, set by DialogSetting.over(). */
    static DialogSetting setting = new DialogSetting();

    /** Fluent style settings; over() makes them the current ones. */
    public static class DialogSetting {
        String dialogTextColor;
        String backgroundColor;
        boolean dialogTextStyle;
        int textSize;
        boolean cancelable = true;
        boolean textGone;

        public DialogSetting setDialogTextColor(String color) {
            dialogTextColor = color;
            return this;
        }

        public DialogSetting setBackgroundColor(String color) {
            backgroundColor = color;
            return this;
        }

        public DialogSetting setDialogTextStyle(boolean bold) {
            dialogTextStyle = bold;
            return this;
        }

        public DialogSetting setTextSize(int size) {
            textSize = size;
            return this;
        }

        public DialogSetting setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogSetting setTextGone(boolean gone) {
            textGone = gone;
            return this;
        }

        public void over() {
            setting = this;
        }
    }
}

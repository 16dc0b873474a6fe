// Stand-in for ThirdGoddess TNT's com.thirdgoddess.tnt.clipboard.Clipboard (copy text to the system clipboard).
package com.thirdgoddess.tnt.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class Clipboard {

    public static void putClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}

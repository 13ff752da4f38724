// Stand-in for Umeng Update's UmengUpdateAgent, not the vendor's code. The update check always
// answers "no update", so no update dialog is ever shown and the dialog listener is never called.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    private static UmengDialogButtonListener dialogListener;

    public static void update(Context context) {
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
        dialogListener = listener;
    }
}

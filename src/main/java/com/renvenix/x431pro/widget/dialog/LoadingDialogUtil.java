/*
 * Adds nothing; callers reach the same static dialog as through LoadingDialog.
 */
package com.renvenix.x431pro.widget.dialog;

public class LoadingDialogUtil extends LoadingDialog {
}

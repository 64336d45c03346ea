/*
 * Gives LoadingDialog a name in this package and adds nothing.
 */
package com.renvenix.diagnosemodule.wiget;

import com.renvenix.x431pro.widget.dialog.LoadingDialog;

public class LoadDialog extends LoadingDialog {
}

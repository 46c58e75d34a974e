package com.jalrotro.aibei.dialog;

/**
 * The main app's name for the pack app's alert dialog. Its Builder, ConfirmListener and
 * OnCancelListener are the ones inherited from the pack class, so one implementation serves both.
 */
public class AlertFragmentDialog extends com.jalrotro.aibei.packing.widgets.AlertFragmentDialog {
}

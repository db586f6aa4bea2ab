/*
 * Handles the template popup of NewMsgActivity by writing the chosen or default template into the
 * message box, with a prefix picked by the activity's type: 1 adds "SOS:", 2 adds "报平安:", and 3
 * uses the text as it is.
 */
package com.example.xsapp;

import CustomView.TemplateBottomPopu;

import DataBase.TemplateInfo;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class NewMsgActivityTemplateListener implements TemplateBottomPopu.TemplateBotListener {

    final TemplateBottomPopu templateBottomPopu;
    final NewMsgActivity activity;

    NewMsgActivityTemplateListener(NewMsgActivity activity, TemplateBottomPopu templateBottomPopu){

        this.activity = activity;
        this.templateBottomPopu = templateBottomPopu;

    }

    @Override
    public void onTemplateClick(int position, TemplateInfo templateInfo) {
        // The popup is dismissed before the box is filled. For types 1 and 2, line breaks are
        // stripped from the template; any type other than 1, 2 or 3 leaves the box unchanged.
        templateBottomPopu.dismiss();
        if (activity.type != 3) {
            if (activity.type == 1) {
                //sos
                activity.newmsgBinding.msgEt.setText("SOS:" + templateInfo.getContent().replace("\n", ""));
            }
            if (activity.type == 2) {
                activity.newmsgBinding.msgEt.setText("报平安:" + templateInfo.getContent().replace("\n", ""));
            }
        }else {
            activity.newmsgBinding.msgEt.setText(templateInfo.getContent());
        }

    }

    @Override
    public void onTemplateDel(int position, TemplateInfo templateInfo) {

    }

    @Override
    public void onTemplateMove() {
        // Only shows the limit message; no template is changed here.
        activity.showToast("模板添加上限为10条");

    }

    @Override
    public void CallbackDismiss() {
        // Hides the soft keyboard attached to the message box before any default text is written.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.newmsgBinding.msgEt.getWindowToken(), 0);
        // Closing the popup fills an empty box with the default template; text already in the box
        // is kept.
        if (activity.newmsgBinding.msgEt.getText().length() > 0) {
            return;
        }
        if (activity.type != 3) {
            if (activity.type == 1) {
                //sos
                activity.newmsgBinding.msgEt.setText("SOS:" + activity.getDefaultTemplate());
            }
            if (activity.type == 2) {
                activity.newmsgBinding.msgEt.setText("报平安:" + activity.getDefaultTemplate());
            }
        }else {
            activity.newmsgBinding.msgEt.setText(activity.getDefaultTemplate());
        }

    }
}

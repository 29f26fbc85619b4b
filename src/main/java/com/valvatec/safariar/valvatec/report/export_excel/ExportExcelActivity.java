/*
 * Screen that asks for a password twice and, once both match and are non-empty, requests a file
 * backup from the server with that password. onCreate inflates the layout, finds the views and
 * wires the buttons, so findViews must run before initListeners. A confirm click validates the
 * input, shows a loading dialog and starts GetFileBackupService. The service's result callback
 * either opens LinkDownloadActivity with the returned download key and closes this screen, or
 * shows an error toast.
 */
package com.valvatec.safariar.valvatec.report.export_excel;

import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.data.BaseActivity;
import app.ui.LoadingDialog;

import com.valvatec.safariar.valvatec.model.server.upload.GetFileBackupService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.report.link_download_mvp.LinkDownloadActivity;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import toast.ToastUtils;

import java.util.List;

public class ExportExcelActivity extends BaseActivity {
    private LinearLayout linearLayout_save;
    private LinearLayout linearLayout_cancel;
    private DCEditText editText_password;
    private DCEditText editText_repeat_password;
    private DCTextView textView_title;


    /**
     * Needs findViews to have run first, since it dereferences the view fields.
     */
    private void initListeners(){

        textView_title.setText(ResourceIds2.export_excel_title);
        linearLayout_save.setOnClickListener(view -> onConfirmClick(view));
        linearLayout_cancel.setOnClickListener(view -> onCancelClick(view));
    }

    private void findViews(){
        linearLayout_save = findViewById(IdRes.linearLayout_save);
        textView_title = findViewById(IdRes.textView_title);
        linearLayout_cancel = findViewById(IdRes.linearLayout_cancel);
        editText_password = findViewById(IdRes.editText_password);
        editText_repeat_password = findViewById(IdRes.editText_repeat_password);
    }

    /**
     * Nothing is sent unless validateInputs passes; it shows its own error toast on failure.
     */
    private void onConfirmClick(View view){
        if(validateInputs())
        {
            requestFileBackup( );
        }
    }

    private void onCancelClick(View view){
      finish();
    }

    /**
     * The loading dialog is dismissed in onFinish, onFinishErrorCode and onInvalidUser.
     */
    private void requestFileBackup(){

        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        // Only the first field is sent; the repeat field is used just for the match check.
        String password = editText_password.getText().toString();
        // The listener is attached before startSending so no result from the service is missed.
        GetFileBackupService backupService= new GetFileBackupService(password);

        //ثبت listener برای نظارت روند ارسال و ثبت اطلاعات
        backupService.setOnMessageResultServer(new OnMessageResultServer() {
            // Progress updates are ignored; only the final callbacks change the UI.
            @Override
            public void onChangeStateSendData(List states) {

            }

            @Override
            public void onFinish(String message, StateSendDataToServerEnum state) {
                loadingDialog.dismiss();

                // Any state other than FINAL_SUCCESS or FINAL_ERROR only dismisses the dialog,
                // with no toast.
                if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {


                    ToastUtils.show(ExportExcelActivity.this, message, ToastUtils.STYLE_DEFAULT, 1);
                    Intent linkDownloadIntent=new Intent(ExportExcelActivity.this, LinkDownloadActivity.class);
                    // The download key is read from the service after success and passed to the
                    // next screen under key_download_file.
                    linkDownloadIntent.putExtra("key_download_file",backupService.getLinkDownloadEntity().getKey());
                    startActivity(linkDownloadIntent);
                    // Finishing here removes this screen from the back stack, so going back from
                    // the link screen skips it.
                    finish();

                } else if (state == StateSendDataToServerEnum.FINAL_ERROR) {

                    ToastUtils.show(ExportExcelActivity.this, message, ToastUtils.STYLE_DEFAULT,3);
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum codeEnum) {
                loadingDialog.dismiss();
                ToastUtils.show(ExportExcelActivity.this, codeEnum.getMessage(ExportExcelActivity.this), ToastUtils.STYLE_DEFAULT,3);
            }

            @Override
            public void onInvalidUser() {
                loadingDialog.dismiss();
                // Calls the activity's own onInvalidUser, inherited since this class declares
                // none, once the dialog is closed.
                ExportExcelActivity.this.onInvalidUser();
            }
        });
        //شروع فرایند ارسال
        backupService.startSending();

    }

    private boolean validateInputs(){
        // An empty password is rejected first, so the mismatch check only runs on non-empty input.
        if (editText_password.getText().toString().length() <= 0) {
            ToastUtils.show(this, getString(ResourceIds2.error_empty_password),ToastUtils.STYLE_DEFAULT,3);
            return false;
        }

        // Comparison is exact, so differing whitespace or case counts as a mismatch.
        if(!editText_password.getText().toString().equals(editText_repeat_password.getText().toString()))
        {
            ToastUtils.show(this, getString(ResourceIds2.error_password_mismatch),ToastUtils.STYLE_DEFAULT,3);
            return false;
        }
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_export_excel);
        findViews();
        initListeners();
    }
}

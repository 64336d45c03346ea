/*
 * Lets the user send diagnostic logs as feedback: the intent supplies a list of log files and
 * whether the user came from diagnosis, and seven check boxes plus contact and question fields
 * supply the text. Submitting zips every log into the feedback directory, then uploads one file
 * per request. Each success deletes that log, drops it from the head of the list and requests
 * again, so the list works as a queue shared by onClick, doInBackground and onSuccess. Upload
 * counts drive the progress view and the closing dialog, and the feedback directory is deleted
 * when the chain ends or fails.
 */
package com.renvenix.x431pro.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.renvenix.framework.network.http.ServiceException;
import com.renvenix.framework.utils.ToastHelper;
import com.renvenix.framework.utils.language.LanguageConstants;
import com.renvenix.framework.utils.language.LanguageUtils;
import com.renvenix.x431.EV.R;
import com.renvenix.x431pro.activity.BaseActivity;
import com.renvenix.x431pro.module.feedback.action.FeedbackAction;
import com.renvenix.x431pro.module.feedback.model.UploadResponse;
import com.renvenix.x431pro.utils.LogPaths;
import com.renvenix.x431pro.utils.StringUtils;
import com.renvenix.x431pro.utils.file.FileUtils;
import com.renvenix.x431pro.utils.file.ZipUtils;
import com.renvenix.x431pro.utils.log.DiagnosticLogHelper.LogFileInfo;
import com.renvenix.x431pro.widget.dialog.TipDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SendDiagnosticLogActivity1 extends BaseActivity implements
        View.OnClickListener {
    private Spinner areaSpinner;
    private CheckBox logCheckBox1;
    private CheckBox logCheckBox2;
    private CheckBox logCheckBox3;
    private CheckBox logCheckBox4;
    private CheckBox logCheckBox5;
    private CheckBox logCheckBox6;
    private CheckBox logCheckBox7;
    private EditText questionEdit;
    EditText contactEdit;
    private Button cancelButton;
    private Button submitButton;
    private ProgressBar progressBar;
    private TextView uploadProgressText;
    /**
     * Queue of logs still to send; its head is the one doInBackground uploads, and the head is
     * removed only after the server answers code 0.
     */
    private ArrayList<LogFileInfo> logFiles;
    private boolean isDiagnosing;
    /**
     * Number of logs at the start, fixed for the whole screen; together with the queue size it
     * gives the progress position, e.g. 3 in total and 2 left means one is done.
     */
    private int totalFileCount;
    private int uploadedCount;//成功上传的反馈文件总数
    private String feedbackType;//反馈类型   1诊断  2其他
    /**
     * Used as a case label, so it must stay a compile-time constant; it tags both the request and
     * its callbacks.
     */
    private final int uploadRequestId = 1211;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_diagnostic_log);
        setTitle(R.string.setting_onekey_feedback_txt);
        Intent intent = getIntent();
        logFiles = new ArrayList<LogFileInfo>();
        isDiagnosing = false;
        if (intent != null) {
            // When an intent is present, its list replaces the empty one created above, so later
            // size checks read the caller's list.
            logFiles = (ArrayList<LogFileInfo>) intent
                    .getSerializableExtra("ListFile");
            isDiagnosing = intent.getBooleanExtra("isDiagnosing",
                    false);
        }

        logCheckBox1 = (CheckBox) findViewById(R.id.cb_1);
        logCheckBox2 = (CheckBox) findViewById(R.id.cb_2);
        logCheckBox3 = (CheckBox) findViewById(R.id.cb_3);
        logCheckBox4 = (CheckBox) findViewById(R.id.cb_4);
        logCheckBox5 = (CheckBox) findViewById(R.id.cb_5);
        logCheckBox6 = (CheckBox) findViewById(R.id.cb_6);
        logCheckBox7 = (CheckBox) findViewById(R.id.cb_7);

        // 请选择反馈信息发送区域下拉框
        areaSpinner = (Spinner) findViewById(R.id.area_selection);
        String[] areaTitles = getResources().getStringArray(
                R.array.phone_or_email_selection);
        ArrayAdapter<String> areaAdapter = new ArrayAdapter<String>(this,
                R.layout.area_spinner_checked_view, areaTitles);
        areaAdapter.setDropDownViewResource(R.layout.area_display_item);
        areaSpinner.setAdapter(areaAdapter);
        areaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        contactEdit = (EditText) findViewById(R.id.edit_contact);
        contactEdit.setFilters(new InputFilter[]{StringUtils.createInputFilter()});

        // 问题描述
        questionEdit = (EditText) findViewById(R.id.edit_question_description);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.btn_submit_log);
        submitButton.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.pb_feed_back_progressBar);
        uploadProgressText = (TextView) findViewById(R.id.upload_proportion);

        // The progress views stay hidden until a submit passes validation and zipping.
        progressBar.setVisibility(View.INVISIBLE);
        uploadProgressText.setVisibility(View.INVISIBLE);

        if (logFiles.size() > 0) {
            totalFileCount = logFiles.size();
        } else {
            totalFileCount = 0;
        }
        uploadedCount = 0;
        // A launch from diagnosis sends type 1 to the upload call, and every other launch sends
        // type 2.
        if (isDiagnosing) {
            feedbackType = "1";
        } else {
            feedbackType = "2";
        }
    }

    /**
     * For the upload id, builds the feedback text from the form and uploads the zip of the queue's
     * head together with its device serial and vehicle soft name; other ids go to the base class.
     */
    @Override
    public Object doInBackground(int id) throws ServiceException {
        switch (id) {
            case uploadRequestId:
                FeedbackAction service = new FeedbackAction(
                        mContext);
                // Only Chinese keeps its own code. The comparison ignores case, so the upper-cased
                // "ZH" matches, while e.g. "EN" becomes the default language constant.
                String language = LanguageUtils.getLanguage().toUpperCase();
                if (!language.equalsIgnoreCase("zh")) {
                    language = LanguageConstants.DEFAULT_LANGUAGE;
                }
                StringBuilder contactInfoBuilder = new StringBuilder();
                // Inside the switch, break leaves only the switch, so the line break below is
                // appended, while continue moves to the next box and skips it. With boxes 2 and 5
                // checked, the text is box 2's label, CRLF, box 5's label, CRLF.
                for (int l = 1; l < 8; l++) {
                    // only checked boxes add their text and a line break
                    switch (l) {
                        case 1:
                            if (logCheckBox1.isChecked()) {
                                contactInfoBuilder.append(logCheckBox1.getText());
                                break;
                            }
                            continue;
                        case 2:
                            if (logCheckBox2.isChecked()) {
                                contactInfoBuilder.append(logCheckBox2.getText());
                                break;
                            }
                            continue;
                        case 3:
                            if (logCheckBox3.isChecked()) {
                                contactInfoBuilder.append(logCheckBox3.getText());
                                break;
                            }
                            continue;
                        case 4:
                            if (logCheckBox4.isChecked()) {
                                contactInfoBuilder.append(logCheckBox4.getText());
                                break;
                            }
                            continue;
                        case 5:
                            if (logCheckBox5.isChecked()) {
                                contactInfoBuilder.append(logCheckBox5.getText());
                                break;
                            }
                            continue;
                        case 6:
                            if (logCheckBox6.isChecked()) {
                                contactInfoBuilder.append(logCheckBox6.getText());
                                break;
                            }
                            continue;
                        case 7:
                            if (logCheckBox7.isChecked()) {
                                contactInfoBuilder.append(logCheckBox7.getText());
                                break;
                            }
                            continue;
                    }
                    contactInfoBuilder.append("\r\n");
                }
                String contactInfo = contactInfoBuilder.toString();

                // The extra CRLF leaves a blank line between the box labels and whatever follows;
                // with no box checked, nothing is added.
                if (!StringUtils.isEmpty(contactInfo)) {
                    contactInfo += "\r\n";
                }

                // The contact is added only when its field is not empty, followed by its own CRLF.
                if (!StringUtils.isEmpty(contactEdit.getText().toString())) {

                    contactInfo += contactEdit.getText().toString();

                    contactInfo += "\r\n";
                }

                // The question text always ends the message; onClick refuses to submit while it is
                // empty.
                contactInfo += questionEdit.getText().toString();

                // Always uploads the head of the queue, using the zip path that onClick stored on
                // it. onSuccess removes the head before the next request, so each call sends a
                // different log.
                return service.uploadDiagnosticLog(logFiles.get(0)
                                .getDeviceSN(), logFiles.get(0)
                                .getVehicleSoftname(), contactInfo,
                        logFiles.get(0).getZipFilePath(), "0",
                        language, feedbackType);
        }
        return super.doInBackground(id);
    }

    /**
     * Code 0 advances the chain. 656 and 658 stop it with a dialog. Any other code, or no answer,
     * fails the upload as onFailure does.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == uploadRequestId && result != null) {
            UploadResponse response = (UploadResponse) result;
            if (response.getCode() == 0) {
                // Counted before the head is removed, so with 3 logs the first success shows 1/3
                // and sets progress to 1, and the last shows 3/3.
                uploadedCount += 1;
                uploadProgressText.setText(totalFileCount - logFiles.size() + 1
                        + "/" + totalFileCount);
                progressBar
                        .setProgress((totalFileCount - logFiles.size() + 1));
                // Deletes the original log file; its zip stays in the feedback directory until
                // that directory is deleted.
                FileUtils.deleteFile(logFiles.get(0).getFullFilePath());
                if (logFiles.size() > 0) {
                    logFiles.remove(0);
                }
                if (logFiles.size() > 0) {
                    // Chains the next upload, so the queue is sent one file at a time, each only
                    // after the previous one succeeded.
                    request(uploadRequestId);
                } else {
                    // All logs are sent: the zips are deleted and a dialog reports the sent and
                    // failed counts, with 0 failed on this path; confirming closes the screen.
                    FileUtils.deleteDirectory(LogPaths
                            .getFeedbackDir());
                    int uploadFaildCount = totalFileCount - uploadedCount;
                    TipDialog tip = new TipDialog(
                            SendDiagnosticLogActivity1.this,
                            getString(R.string.common_title_tips),
                            getString(R.string.setting_upload_log_tips,uploadedCount,uploadFaildCount), false, (byte) 0);
                    tip.setPositiveButton(R.string.btn_confirm, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    // The dialog is not shown on an activity that is finishing, for example after
                    // the user pressed back during the upload.
                    if (!isFinishing()) {
                        tip.show();
                    }

                }
                // Returning here keeps the remaining zips in place for the next upload, so the
                // deletion at the end of the method runs only for codes 656 and 658.
                return;
            } else if (response.getCode() == 656) {
                FileUtils.deleteDirectory(LogPaths
                        .getFeedbackDir());
                int uploadFaildCount = totalFileCount - uploadedCount;
                TipDialog tip = new TipDialog(
                        SendDiagnosticLogActivity1.this,
                        getString(R.string.common_title_tips),
                        getString(R.string.feedback_error_tips_656, uploadedCount, uploadFaildCount),
                        false, (byte) 0);
                tip.setPositiveButton(R.string.btn_confirm, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                if (!isFinishing()) {
                    tip.show();
                }
            } else if (response.getCode() == 658) {
                FileUtils.deleteDirectory(LogPaths
                        .getFeedbackDir());
                TipDialog tip = new TipDialog(
                        SendDiagnosticLogActivity1.this, R.string.common_title_tips, R.string.feedback_error_tips_658,
                        false, (byte) 0);
                tip.setPositiveButton(R.string.btn_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                if (!isFinishing()) {
                    tip.show();
                }
            } else {
                // Any other code goes to onFailure with that code as the error, which re-enables
                // submit.
                onFailure(requestCode, response.getCode(), result);
                return;
            }

            FileUtils.deleteDirectory(LogPaths
                    .getFeedbackDir());
        } else if (requestCode == uploadRequestId) {
            // A null answer to the upload request is failed with error code 0.
            onFailure(requestCode, 0, null);
        }
    }

    /**
     * Hides the progress bar and deletes every zip, so a later submit zips the logs still queued
     * again. For the upload request, it shows a toast with the sent and unsent counts and
     * re-enables submit while keeping the queue and counters: after 1 of 3 uploads, the retry
     * starts at 1/3.
     */
    @Override
    public void onFailure(int requestCode, int errorCode, Object result) {
        super.onFailure(requestCode, errorCode, result);
        progressBar.setVisibility(View.INVISIBLE);
        FileUtils.deleteDirectory(LogPaths
                .getFeedbackDir());
        switch (requestCode) {
            case uploadRequestId:
                if (mContext != null) {
                    ToastHelper.showTextToast(mContext, getString(R.string.setting_upload_log_tips,uploadedCount,totalFileCount-uploadedCount));
                    submitButton.setEnabled(true);
                    return;
                }
                break;

            // Other request codes only get a generic failure toast.
            default:
                if (mContext != null) {
                    ToastHelper.showToast(mContext, R.string.setting_upload_log_failure);
                }
                break;
        }
    }

	/*
     * 监控返回键
	 */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes the screen, warning first when submit is disabled, which means an
        // upload is running. Every key, back or not, returns true and so never reaches the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!submitButton.isEnabled()) {
                ToastHelper.showToast(mContext,
                        R.string.send_diagnosticlog_back);
            }
            finish();
        }
        return true;
    }

    /**
     * Submit validates, zips and starts the chain; cancel closes the screen, with the same warning
     * as back while an upload runs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_log:
                // Submit needs a non-empty question and at least one checked box; otherwise a
                // dialog explains and nothing is zipped.
                if (TextUtils.isEmpty(questionEdit.getText().toString())
                        || !(logCheckBox1.isChecked() || logCheckBox2
                        .isChecked() || logCheckBox3.isChecked()
                        || logCheckBox4.isChecked()
                        || logCheckBox5.isChecked()
                        || logCheckBox6.isChecked() || logCheckBox7
                        .isChecked())) {
                    final TipDialog tipDialog = new TipDialog(
                            SendDiagnosticLogActivity1.this,
                            R.string.feedback_information_prompt,
                            R.string.feedback_question_description_tips, false, (byte) 0);
                    tipDialog
                            .setPositiveButton(R.string.confirm, true, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    tipDialog
                                            .dismiss();

                                }
                            });
                    tipDialog.show();
                    return;
                }
                try {
                    // Each log is zipped into the feedback directory under its serial, soft name
                    // and creation time to the second, joined with no separator. For example,
                    // serial S1 and soft name V give S1V followed by 14 digits and .zip. The path
                    // is stored on the entry for doInBackground.
                    for (int i = 0; i < logFiles.size(); i++) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat(
                                "yyyyMMddHHmmss", Locale.ENGLISH);// 注意月份是MM
                        String createDate = dateFormat.format(new Date(logFiles.get(i).getCreateDate()));
                        String destPath = LogPaths
                                .getFeedbackDir()
                                + "/"
                                + logFiles.get(i).getDeviceSN()
                                + logFiles.get(i)
                                .getVehicleSoftname() + createDate+ ".zip";
                        ZipUtils.zip(logFiles.get(i)
                                .getFullFilePath(), destPath);
                        logFiles.get(i).setZipFilePath(
                                destPath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Without every zip nothing is sent: the check below reports the error.
                    FileUtils.deleteDirectory(LogPaths.getFeedbackDir());
                }

                // A missing feedback directory is the only failure check before uploading: an
                // error toast is shown and the screen closes.
                if (!new File(LogPaths
                        .getFeedbackDir()).exists()) {
                    ToastHelper.showErrorToast(this,
                            R.string.diagnosticLog_create_file_err);
                    finish();
                    return;
                }
                progressBar.setVisibility(View.VISIBLE);
                uploadProgressText.setVisibility(View.VISIBLE);
                // The bar runs from 0 to the log count, and the text starts at the number already
                // sent, which is 0 on a first submit.
                progressBar.setMax(totalFileCount);
                uploadProgressText.setText(totalFileCount - logFiles.size() + "/"
                        + totalFileCount);
                // Disabled during the upload so submit can't start a second chain; back and cancel
                // read this state, and only onFailure enables it again.
                submitButton.setEnabled(false);
                request(uploadRequestId);
                break;

            case R.id.btn_cancel:
                if (!submitButton.isEnabled()) {
                    ToastHelper.showToast(mContext,
                            R.string.send_diagnosticlog_back);
                }
                finish();
                break;

            default:
                break;
        }

    }
}

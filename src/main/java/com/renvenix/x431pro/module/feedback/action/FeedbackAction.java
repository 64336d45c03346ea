/*
 * Service client for feedback: it uploads a zipped log as a multipart form and fetches the logs
 * stored for a device, both through BaseManager, so the base URL and the token header are applied.
 */
package com.renvenix.x431pro.module.feedback.action;

import android.content.Context;

import com.renvenix.x431pro.module.base.BaseManager;
import com.renvenix.x431pro.module.feedback.model.FeedbackRecordList;
import com.renvenix.x431pro.module.feedback.model.UploadResponse;

import java.io.File;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The feedback calls of the service.
 */
public class FeedbackAction extends BaseManager {

    public FeedbackAction(Context context) {
        super(context);
    }

    /**
     * Sends a zipped diagnostic log with what the user told about it; feedbackType is "1" for a
     * log sent while diagnosing, "2" otherwise.
     */
    public UploadResponse uploadDiagnosticLog(String deviceSN, String vehicleSoftName, String contactInfo,
                                              String zipFilePath, String flag, String language, String feedbackType) {
        // The file is read when the body is written during post, not here; a missing file fails
        // then and comes out of BaseManager as HttpException with code 0.
        File zip = new File(zipFilePath);
        // Form parts in order: serialNo, softName, contactInfo, flag, language and feedbackType,
        // then the zip under its own file name.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("serialNo", deviceSN)
                .addFormDataPart("softName", vehicleSoftName)
                .addFormDataPart("contactInfo", contactInfo)
                .addFormDataPart("flag", flag)
                .addFormDataPart("language", language)
                .addFormDataPart("feedbackType", feedbackType)
                .addFormDataPart("file", zip.getName(), RequestBody.create(MediaType.get("application/zip"), zip))
                .build();
        // Blocks until the service answers, so this must be called off the main thread.
        return post("/feedback/upload", body, UploadResponse.class);
    }

    /**
     * The logs the service took from the device of that serial number; for a logged-in user.
     */
    public FeedbackRecordList getFeedbackRecords(String serialNo) {
        // A single-entry map gives one query parameter; for example serialNo X1 gives
        // /feedback/records?serialNo=X1.
        return get("/feedback/records", Collections.singletonMap("serialNo", serialNo), FeedbackRecordList.class);
    }
}

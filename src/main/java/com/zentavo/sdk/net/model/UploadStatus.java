package com.zentavo.sdk.net.model;

/**
 * Result of /user/sdk_report.php and do=reportCount.
 */
public class UploadStatus {
}

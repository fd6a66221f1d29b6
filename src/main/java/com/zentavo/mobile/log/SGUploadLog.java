/*
 * Uploads every regular file in the com.zentavo.mobile folder on external storage to a fixed
 * directory on an FTP server, with one connection per file. uploadLogFile finds the folder, reads
 * host and port from the app's meta-data, then calls ftpUpload for each file. A shared lock keeps
 * concurrent runs from overlapping. An I/O error ends the whole run as a RuntimeException.
 */
package com.zentavo.mobile.log;

import android.os.Environment;

import com.zentavo.game.sdk.utils.SGHttpUtils;
import com.zentavo.mobile.status.SGBaseInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class SGUploadLog {

	private static final String TAG = "SGUploadLog";

	/** FTP 服务器地址（应用 meta-data） */
	private static final String SERVER_URL_KEY = "ZENTAVO_LOG_FTP_HOST";

	/** FTP 端口（应用 meta-data），没有配置时用 DEFAULT_PORT */
	private static final String SERVER_PORT_KEY = "ZENTAVO_LOG_FTP_PORT";

	private static final String DEFAULT_PORT = "21";

	private static final String PATH="/var/www/html/falut/html/faultlog";

	private static final String LOGIN_NAME = "FTP_USER_PLACEHOLDER";
	
	private static final String LOGIN_PASSWORD = "FTP_PASSWORD_PLACEHOLDER";

	/**
	 * Every uploadLogFile call synchronizes on this one static object, so two runs never overlap.
	 */
	private static Object lock=new Object();

	/** 把应用目录下的日志文件（崩溃日志）逐个上传到 FTP 服务器 */
	public static void uploadLogFile() {
		synchronized (lock) {
			File root = getExternalRoot();
			// With no folder there is nothing to upload, so the run stops before reading the
			// server settings.
			if (root == null) {
				return;
			}
			String url = SGHttpUtils.getStringFromMateData(SGBaseInfo.gContext, SERVER_URL_KEY);
			String port = SGHttpUtils.getStringFromMateData(SGBaseInfo.gContext, SERVER_PORT_KEY);
			if (port.equals("")) {
				port = DEFAULT_PORT;
			}
			// Subdirectories are skipped. An exception from one upload stops the remaining ones.
			for (File file : root.listFiles()) {
				if (file.isFile()) {
					ftpUpload(url, port, LOGIN_NAME, LOGIN_PASSWORD, PATH,
							root.getPath() + File.separator, file.getName());
				}
			}
		}
	}

	/**
	 * 上传单个文件到FTP服务器
	 * 
	 * @return 上传成功返回true
	 */
	private static boolean ftpUpload(String url, String port,
			String username, String password, String path, String filenamepath,
			String filename) {
		boolean success = false;
		FTPClient ftpClient = new FTPClient();
		FileInputStream fis = null;
		try {
			// A non-numeric port throws NumberFormatException, which this method does not catch.
			ftpClient.connect(url, Integer.parseInt(port));
			boolean loginResult = ftpClient.login(username, password);
			int returnCode = ftpClient.getReplyCode();
			// Both the login result and the reply code must show success. Otherwise false is
			// returned, and the finally block still disconnects.
			if (loginResult && FTPReply.isPositiveCompletion(returnCode)) {
				// The result of makeDirectory is ignored, so a directory that already exists does
				// not stop the upload.
				ftpClient.makeDirectory(path);
				ftpClient.changeWorkingDirectory(path);
				ftpClient.setBufferSize(1024);
				ftpClient.setControlEncoding("UTF-8");
				// Passive mode is set before the transfer so that the client opens the data
				// connection.
				ftpClient.enterLocalPassiveMode();
				fis = new FileInputStream(filenamepath + filename);
				success = ftpClient.storeFile(filename, fis);
			} else {
				return success;
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Failures surface as an unchecked exception rather than as a false result.
			throw new RuntimeException("FTP客户端出错！", e);
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
				// Runs on every path; an exception thrown here replaces any exception from the try
				// block.
				ftpClient.disconnect();
			} catch (IOException e) {
				e.printStackTrace();
				throw new RuntimeException("关闭FTP连接发生异常！", e);
			}
		}
		return success;
	}


	/**
	 * Returns null when external storage gives no root or the app folder does not exist.
	 */
	private static File getExternalRoot() {
		File retVal=null;
		
		retVal=Environment.getExternalStorageDirectory();
		if(retVal!=null){
			retVal=new File(retVal, "com.zentavo.mobile");
			if(retVal.exists()==false){
				retVal=null;
			}
		}
		return retVal;
	}
}

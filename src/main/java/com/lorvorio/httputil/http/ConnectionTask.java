/*
 * Runs one HTTP exchange on a worker thread and reports the outcome in a way that depends on
 * connectType: JSON text, a Bitmap, a resumable file download or a multipart file upload. runTask
 * calls connetionProcess, which opens the connection (through the mobile default proxy when one is
 * set) and sends POST data or the upload body. It then checks the status, and readData passes the
 * response to the reader for that type. Cancel, pause and timeout are volatile flags set from
 * other threads; the read and write loops check them and throw InterruptedException, and runTask
 * turns each exception into a callback. clearNet runs in runTask's finally block, so the
 * connection, stream and context are dropped after every run.
 */
package com.lorvorio.httputil.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Handler;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.lorvorio.httputil.LogUtil;
import com.lorvorio.httputil.bean.DownloadItem;
import com.lorvorio.httputil.bean.UploadItem;
import com.lorvorio.httputil.threadpool.TaskObject;
import com.lorvorio.httputil.util.FileHelper;
import com.lorvorio.httputil.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

/**
 * TaskObject supplies the runTask, cancel, timeout-response and timer hooks overridden below;
 * Observer lets HttpObservable broadcasts cancel the task.
 */
public class ConnectionTask implements TaskObject, Observer {
	public static final int POST = 0;
	public static final int GET = 1;
	/**
	 * These three flags are written by cancelConnect, pausedConnect, onTaskResponse and update
	 * from other threads, and the loops read them. Without volatile a loop might never see a
	 * change.
	 */
	private volatile boolean isTimeOut = false; // 超时
	private volatile boolean canceled = false; // 取消请求当前请求
	private volatile boolean paused = false; // 暂停
	private int requestType = POST; // http请求类型
	private HttpURLConnection conn; // http连接
	/**
	 * The download and upload constructors raise this to 120000 ms. It is passed to the Timer in
	 * startTimeoutTimer.
	 */
	private int timeout = 10000; // 超时毫秒时间
	private Timer timer; // 超时任务
	private TimerTask timerTask; // 超时timer
	private byte[] dataBuf = null; // post提交数据
	private String httpUrl; // 请求地址
	private InputStream is = null; // 读取流
	private IStatusListener statusListener; // 网络结果回调接口
	private Context mContext; // 上下文
	/**
	 * Holds one of the CONNECT_TYPE_* values. It chooses the reader in readData and the branches
	 * taken in runTask, onTaskResponse and connetionProcess.
	 */
	private int connectType = 0; // 请求类型
	/**
	 * Stays 0 until getResponseCode returns, so errors raised while connecting or uploading report
	 * code 0.
	 */
	private int responseCode; // 网络返回结果码
	public static final int CONNECT_TYPE_JSON = 0; // JSON请求
	public static final int CONNECT_TYPE_DOWNLOAD = 1; // 断点文件下载类型
	public static final int CONNECT_TYPE_BITMAP = 2; // 加载bitmap类型
	public static final int CONNECT_TYPE_UPLOAD = 3; // 断点文件上传类型
	private DownloadItem downItem; // 文件下载
	private UploadItem uploadItem; // 文件上传
	/**
	 * This is 51200 bytes per read for the JSON and download readers.
	 */
	private static final int DATA_BUFFER_LEN = 1024 * 50; // readdata读取数据缓冲区大小
	/**
	 * connetionProcess forwards only the "RANGE" entry of this table.
	 */
	private Hashtable<String, String> sendHead = null; // 自定义发送给服务器的消息头
	/**
	 * Opened by createFile and closed in the finally block of readDownloadData.
	 */
	private RandomAccessFile file;
	/**
	 * -1 means no resume. A value of 0 or more is a byte offset: downloads send it in the Range
	 * header, and uploads seek the local file to it.
	 */
	private long breakpoint = -1;
	/**
	 * Number of bytes uploadFile sends from breakpoint; it is used only when breakpoint is 0 or
	 * more.
	 */
	private int splitLen = 0;
	// 加载bitmap或uploadtask回调
	private Handler handler;
	/**
	 * Set true only at the end of readDownloadData or uploadFile. runTask clears it before each
	 * run and fires the success callback only when it is still true.
	 */
	private boolean isDownloadSuccess = false;

	public ConnectionTask() {
	}

	//普通http请求
	public ConnectionTask(Context context, IStatusListener listener,
			int timeOutInMillis, Handler handler, int type, boolean isGet) {
		mContext = context;
		this.statusListener = listener;
		this.timeout = timeOutInMillis;
		this.handler = handler;
		connectType = type;
		if (isGet) {
			setRequestType(GET);
		}
	}

	//bitmap请求
	public ConnectionTask(Context context, Handler handler, String url) {
		mContext = context;
		this.handler = handler;
		httpUrl = url;
		setRequestType(GET);
		connectType = CONNECT_TYPE_BITMAP;
	}

	//断点下载
	public ConnectionTask(Context context, DownloadItem downloadItem, String url) {
		mContext = context;
		httpUrl = url;
		downItem = downloadItem;
		connectType = CONNECT_TYPE_DOWNLOAD;
		timeout = 2 * 60000;
		this.setRequestType(ConnectionTask.GET);
	}

	//断点上传
	public ConnectionTask(Context context, UploadItem uploadItem, String url) {
		mContext = context;
		httpUrl = url;
		this.uploadItem = uploadItem;
		connectType = CONNECT_TYPE_UPLOAD;
		timeout = 2 * 60000;
		this.setRequestType(ConnectionTask.POST);
	}

	public void setConnectType(int type) {
		connectType = type;
	}

	/**
	 * setBreakPointHeader must be called after this, because it reads breakpoint at that moment.
	 */
	public void setBreakPoint(long tag) {
		breakpoint = tag;
	}

	public void setSplitLen(int len) {
		splitLen = len;
	}

	public long getBreakPoint() {
		return breakpoint;
	}

	public void setBreakPointHeader() {
		if (sendHead == null) {
			sendHead = new Hashtable<String, String>();
		}

		// With breakpoint 2048 this builds "bytes=2048-", which asks for everything from byte 2048
		// to the end.
		StringBuffer value = new StringBuffer("bytes=");
		value.append(breakpoint).append("-");
		sendHead.put("RANGE", value.toString());
	}

	// 取消请求,释放资源
	public void cancelConnect() {
		stopTimeoutTimer();
		canceled = true;
	}

	public boolean isCanceled() {
		return canceled;
	}

	// 暂停下载
	public void pausedConnect() {
		paused = true;
	}

	public boolean isPaused() {
		return paused;
	}

	@Override
	public void runTask() {
		try {
			if (connectType == ConnectionTask.CONNECT_TYPE_DOWNLOAD
					|| connectType == ConnectionTask.CONNECT_TYPE_UPLOAD) {
				this.isDownloadSuccess = false;
			}
			// Any failure inside this call goes to the catch blocks below. A normal return with
			// isDownloadSuccess set counts as a completed transfer.
			connetionProcess();
			if ((connectType == ConnectionTask.CONNECT_TYPE_DOWNLOAD || connectType == ConnectionTask.CONNECT_TYPE_UPLOAD)
					&& this.isDownloadSuccess) {
				successDownloadCallback();
			}

		} catch (SecurityException e) {
			hanlderException(e);
		} catch (InterruptedIOException e) {
			// An interrupted read that came from cancel or pause gets its own callback instead of
			// an error report.
			if (canceled) {
				// 取消请求
				canceledCallback();
			} else if (paused) {
				// 暂停下载
				pausedCallback();
			} else {
				if (isTimeOut) {
					hanlderException(e);
				} else {
					hanlderException(e);
				}
			}
		} catch (InterruptedException e) {
			if (canceled) { // 用户取消刷新数据
				canceledCallback();
			} else if (paused) { // 用户暂停刷新数据
				pausedCallback();
			} else {
				if (isTimeOut) { // 超时
					hanlderException(e);
				} else {
					hanlderException(e);
				}
			}
		} catch (SocketException e) {
			if (connectType == ConnectionTask.CONNECT_TYPE_DOWNLOAD
					|| connectType == ConnectionTask.CONNECT_TYPE_UPLOAD) {
				hanlderException(e);
			} else {
				hanlderException(e);
			}
		} catch (UnsupportedEncodingException e) {
			// Text-decoding and JSON failures are reported with whatever responseCode was read, or
			// 0 before a response.
			setConnError(responseCode, e.getMessage());
		} catch (JSONException e) {
			setConnError(responseCode, e.getMessage());
		} catch (IOException e) {
			// A timeout closes the connection through onTaskResponse, which makes the blocked read
			// throw here. For JSON and bitmap requests the error is skipped in that case so it is not
			// reported a second time.
			e.printStackTrace();
			if (!isTimeOut) {
				hanlderException(e);
			} else if (connectType == ConnectionTask.CONNECT_TYPE_DOWNLOAD
					|| connectType == ConnectionTask.CONNECT_TYPE_UPLOAD) {
				setTimeOut(responseCode, "TIMEOUT");
			}
		} catch (Exception e) {
			e.printStackTrace();
			hanlderException(e);
		} catch (Error e) {
			if (connectType == ConnectionTask.CONNECT_TYPE_DOWNLOAD
					|| connectType == ConnectionTask.CONNECT_TYPE_UPLOAD) {
				if (!isTimeOut) {
					setError(responseCode, e.toString());
				}
			} else {
				setConnError(responseCode, e.toString());
			}
		} finally {
			// Runs on every outcome, so the stream is closed and the connection disconnected even
			// after an exception.
			clearNet();
		}
	}

	private void hanlderException(Exception e) {
		e.printStackTrace();
		setConnError(responseCode, e.toString());
	}

	/**
	 * Returns host and port as strings only on a mobile network whose default proxy host is set.
	 * It returns null on any other network type, or when the mobile host is empty.
	 */
	private String[] getProxy(Context pContext) {
		String[] mProxy = null;
		ConnectivityManager connectivity = (ConnectivityManager) pContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		int networkType = info.getType();
		if (networkType == ConnectivityManager.TYPE_MOBILE) {
			mProxy = new String[2];
			String mProxyHost = Proxy.getDefaultHost();
			if (TextUtils.isEmpty(mProxyHost)) {
				return null;
			}
			int mProxyPort = Proxy.getDefaultPort();
			mProxy[0] = mProxyHost;
			mProxy[1] = mProxyPort + "";
		}
		return mProxy;
	}

	private void connetionProcess() throws Exception, Error {
		// The timer starts before connecting, so the timeout covers connect, send and read
		// together.
		startTimeoutTimer();
		if (paused) {
			throw (new InterruptedException());
		}
		URL url = new URL(httpUrl);
		String[] proxy = getProxy(mContext);
		if (proxy != null) {
			java.net.Proxy tp = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(proxy[0], !TextUtils.isEmpty(proxy[1]) ? Integer.parseInt(proxy[1])
					: 80));
			URLConnection conn = NBSInstrumentation.openConnectionWithProxy(url.openConnection(tp));
			this.conn = (HttpURLConnection) conn;
		} else {
			this.conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
		}

		conn.setUseCaches(false);
		if (requestType == POST) {
			conn.setRequestMethod("POST");
		} else {
			conn.setRequestMethod("GET");
		}

		if (sendHead != null) {
			if (sendHead.containsKey("RANGE")) {
				conn.addRequestProperty("RANGE",
						sendHead.get("RANGE"));
			}
		}

		// Only plain POST requests with a body set through setDataBuf write here. Upload tasks
		// write their body in uploadFile instead.
		if (requestType == POST && dataBuf != null) {
			conn.setDoOutput(true);
			this.conn.setRequestProperty("Charset", "UTF-8");
			this.conn.setRequestProperty("Content-Length", String.valueOf(dataBuf.length));
			this.conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			DataOutputStream ops = new DataOutputStream(conn.getOutputStream());
			ops.write(dataBuf);
			ops.flush();
			ops.close();

			// Checked after the body is written, so a cancel, pause or timeout during the write
			// stops before the request waits for a status.
			if (canceled || paused || isTimeOut) { // 请求条件不满足
				throw (new InterruptedException());
			}
		}
		// 如果是上传文件
		if (this.connectType == CONNECT_TYPE_UPLOAD) {
			uploadFile();
		}

		// Blocks until the server answers. Any status other than 200 or 206 becomes an
		// IOException, which runTask reports unless a timeout has already occurred.
		responseCode = conn.getResponseCode();
		switch (responseCode) {
		case HttpURLConnection.HTTP_OK:
		case HttpURLConnection.HTTP_PARTIAL:
			if (canceled || paused || isTimeOut) { // 请求条件不满足
				throw (new InterruptedException());
			}
			readData(); // 读取数据
			break;
		default:
			throw new IOException("Connection response status not OK:" + responseCode);
		}

	}

	private void readData() throws Exception, IOException, InterruptedException, UnsupportedEncodingException, JSONException {
		// getContentLength returns -1 when the header is missing, and readDownloadData allows for
		// that when it sizes the file.
		long contentLength = conn.getContentLength();

		is = conn.getInputStream(); // 发送请求后立刻写入到服务器上输入流
		switch (connectType) {
		case CONNECT_TYPE_JSON:
			readJsonData(contentLength);
			break;
		case CONNECT_TYPE_BITMAP:
			readBitmapData();
			break;
		case CONNECT_TYPE_UPLOAD:
			readJsonData(contentLength);
			break;
		case CONNECT_TYPE_DOWNLOAD:
			readDownloadData(contentLength);
			break;
		}
	}

	/**
	 * If reading fails, result stays null and message 302 is still sent with null. Nothing is sent
	 * when is is null.
	 */
	private void readBitmapData() {
		Bitmap result = null;
		if (is != null) {
			try {
				byte[] download = getBytes(is);
				result = NBSBitmapFactoryInstrumentation.decodeByteArray(download, 0, download.length);
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			handler.sendMessage(handler.obtainMessage(
					302, result));
		}
	}

	/**
	 * Reads the whole stream into memory in 1024-byte chunks until read returns -1.
	 */
	private byte[] getBytes(InputStream is) throws IOException {
		int len;
		int size = 1024;
		byte[] buf;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		buf = new byte[size];
		while ((len = is.read(buf, 0, size)) != -1) {
			bos.write(buf, 0, len);
			bos.flush();
		}
		buf = bos.toByteArray();
		return buf;
	}

	/**
	 * Buffers the whole body, checking only canceled and isTimeOut before and after each write. It
	 * then decodes the bytes as UTF-8 and sends the text as message 300 to handler and, for
	 * uploads, to uploadItem.msgHandler.
	 */
	private void readJsonData(long contentLength) throws Exception, InterruptedException, UnsupportedEncodingException, JSONException {
		int nreaded = -1;
		byte[] buf = new byte[DATA_BUFFER_LEN];
		ByteArrayOutputStream bos = null;
		byte[] data;
		String result = "";
		try {
			bos = new ByteArrayOutputStream();
			while (true) {
				nreaded = is.read(buf);
				if (nreaded == -1) {
					break;
				}

				if (canceled || isTimeOut) { // 请求中断
					data = bos.toByteArray();
					bos.close();
					throw (new InterruptedException());
				}

				bos.write(buf, 0, nreaded);

				if (canceled || isTimeOut) { // 请求中断
					data = bos.toByteArray();
					bos.close();
					throw (new InterruptedException());
				}

			}

			data = bos.toByteArray();
			result = new String(data, "UTF-8");
			LogUtil.println("", result);
			if(handler != null){
				handler.sendMessage(handler.obtainMessage(300, result));
			}
			if (uploadItem != null) {
				uploadItem.msgHandler.sendMessage(uploadItem.msgHandler.obtainMessage(300, result));
			}
		} finally {
			if (bos != null) {
				bos.close();
			}
		}
	}

	private void readDownloadData(long contentLength) throws IOException, InterruptedException {
		long totalLen = 0;
		int nreaded = -1;
		long fileLen = 0;
		long writtenLen = 0;
		String len = conn.getHeaderField("Content-Length");
		if (len != null && len.length() > 0) {
			try {
				totalLen = Long.parseLong(len.trim());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// range[1] is taken as the full size. With a total of 5000 and breakpoint 1000,
			// totalLen becomes 4000, the bytes still to fetch.
			String value = conn.getHeaderField("content-range");
			if (value != null) {
				String[] range = Util.split(value, "/");
				totalLen = Long.parseLong(range[1]) - breakpoint;
			}
		}

		try {
			// fileLen ends as the largest of available(), contentLength and totalLen. Progress is
			// reported as absolute offsets: with breakpoint 1000 and fileLen 4000 the first report
			// is (1000, 5000).
			fileLen = is.available();
			if (contentLength > totalLen) {
				totalLen = contentLength;
			}

			if (totalLen > fileLen) {
				fileLen = totalLen;
			}
			setDataLength(0 + breakpoint, breakpoint + fileLen);
			byte[] buf = new byte[DATA_BUFFER_LEN];
			createFile();
			while (true) {
				nreaded = is.read(buf);
				if (nreaded == -1) {
					break;
				}
				if (canceled || paused || isTimeOut) {
					throw (new InterruptedException());
				}

				byte[] data = null;
				if (nreaded > 0) {
					data = new byte[nreaded];
					System.arraycopy(buf, 0, data, 0, nreaded);
					// A return of -1 marks a write failure, which is turned into an interruption
					// so the task stops.
					int tLen = FileHelper.writeFile(file, data);
					if (tLen == -1) {
						// 写文件异常
						throw (new InterruptedException());
					}
					writtenLen = writtenLen + tLen;
					setDataLength(writtenLen + breakpoint, breakpoint + fileLen);

					if (canceled || paused || isTimeOut) {
						throw (new InterruptedException());
					}
				}

			}

			// If the stream ended early, the last report uses the written size as the total. With
			// breakpoint 1000 and 3500 bytes written, it reports (4500, 4500).
			if (fileLen != writtenLen) {
				setDataLength(breakpoint + writtenLen, writtenLen + breakpoint);
			}
		} catch (IOException e1) {
			// The original exception message is not passed on; runTask reports this as a plain
			// IOException.
			throw (new IOException());
		} finally {
			if (file != null) {
				try {
					file.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Checked again after the loop, because a flag set after the last read would otherwise
		// still mark the download successful.
		if (paused || canceled || isTimeOut) {
			throw (new InterruptedException());
		}
		this.isDownloadSuccess = true;
	}

	/**
	 * Writes a multipart body in three steps: one part per paramsMap entry, then the file part,
	 * then the closing delimiter. Each part line uses two more dashes than the boundary in the
	 * Content-Type header, as multipart framing requires.
	 */
	public void uploadFile() throws Exception {
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Connection", "Keep-Alive");
		conn.setRequestProperty("Charset", "UTF-8");
		conn.setRequestProperty("Content-Type",
				"multipart/form-data;boundary=----" + "WebKitFormBoundary6Cle7xlOwUwc9nxH");
		conn.setUseCaches(false);
		// A missing uploadItem is handled as an interruption, so runTask routes it through the
		// cancel, pause or error branches.
		if (canceled || paused || isTimeOut || uploadItem == null) {
			throw (new InterruptedException());
		}
		DataOutputStream out = new DataOutputStream(conn.getOutputStream());
		Set<Entry<String, String>> set = uploadItem.paramsMap.entrySet();
		Iterator<Entry<String, String>> it = set.iterator();
		StringBuilder boundaryBuilder = null;
		while (it.hasNext()) {
			Entry<String, String> entry = it.next();
			boundaryBuilder = new StringBuilder("------");
			out.writeBytes(boundaryBuilder.append("WebKitFormBoundary6Cle7xlOwUwc9nxH")
					.append("\r\n").toString());
			out.writeBytes("Content-Disposition: form-data; name=\""
					+ entry.getKey() + "\"");
			String url = new StringBuilder("\r\n").append(
					"\r\n").toString();
			out.writeBytes(url);
			// getBytes() with no argument encodes each value in the platform default charset.
			out.write(entry.getValue().getBytes());
			out.writeBytes("\r\n");
		}

		if (canceled || paused || isTimeOut || uploadItem == null) {
			throw (new InterruptedException());
		}

		File file = new File(uploadItem.uploadFilePath);
		String filename = file.getName();
		RandomAccessFile instream = new RandomAccessFile(file, "r");
		try {
		// 每次发送文件先加数据分隔边界
		if (instream != null) {
			boundaryBuilder = new StringBuilder("------");
			out.writeBytes(boundaryBuilder.append("WebKitFormBoundary6Cle7xlOwUwc9nxH")
					.append("\r\n").toString());
			out.writeBytes("Content-Disposition: form-data; name=\""
					+ uploadItem.uploadName + "\";filename=\"" + filename
					+ "\"");
			out.writeBytes("\r\n");
			// flag为0时上传图片
			if (uploadItem.flag == 0) {
				out.writeBytes("Content-Type: image/jpeg");
			} else {
				out.writeBytes("Content-Type: video/*");
			}

			out.writeBytes("\r\n" + "\r\n");
			long totalLen = file.length();
			// In resume mode the file is read from breakpoint, and progress is measured against
			// splitLen instead of the whole file length.
			if (breakpoint >= 0) {
				instream.seek(breakpoint);
				totalLen = splitLen;
			}

			int off = 0;
			byte[] buf = new byte[1024];
			int len = 0;
			while ((len = instream.read(buf)) != -1) {
				if (canceled || paused || isTimeOut) {
					throw (new InterruptedException());
				}
				out.write(buf, 0, len);
				off += len;
				if (breakpoint >= 0) {
					// This shrinks the buffer so the next read stops exactly at splitLen. With
					// splitLen 2500 and 1024-byte reads, off is 2048 after two reads, buf becomes
					// 452 bytes, and the third read brings off to 2500 and breaks.
					if (off + len > splitLen && off < splitLen) {
						int leftLen = splitLen - off;
						buf = new byte[leftLen];
					}
				}
				if (uploadItem != null) {
					uploadItem.onProgressChanged(off, totalLen);
				}
				if (breakpoint >= 0 && off >= splitLen) {
					break;
				}
			}

			// Closing a RandomAccessFile a second time in the finally block has no effect.
			instream.close();
			out.writeBytes("\r\n");
		}
		} finally {
			instream.close();
		}
		// 请求结束标志
		StringBuilder builder = new StringBuilder("WebKitFormBoundary6Cle7xlOwUwc9nxH").append(
				"--");
		// The closing delimiter is the part boundary with "--" added. The server needs it to know
		// the body has ended.
		out.writeBytes("------" + builder.toString());
		out.writeBytes("\r\n");
		// 刷新数据
		out.flush();
		out.close();
		// The flag is set before the status is read. connetionProcess still requires 200 or 206
		// and reads the reply as JSON before runTask reports success.
		this.isDownloadSuccess = true;
	}

	private void clearNet() {
		// Closes the stream and connection first, then drops the references so the finished task
		// does not keep the Context.
		interruptNet();
		is = null;
		conn = null;
		mContext = null;
	}

	/**
	 * 连网错误回调
	 */
	private void setConnError(int code, String msg) {
		// The listener gets an empty message and is not told after a cancel. The upload or download
		// item still receives the real message.
		if (statusListener != null && !isCanceled()) {
			statusListener.onConnError(code, "");
		}
		if (uploadItem != null) {
			uploadItem.onError(code, msg);
		}
		if (downItem != null) {
			downItem.onError(code, msg);
		}
	}

	/**
	 * 请求超时轻调
	 */
	private void setTimeOut(int code, String msg) {
		if (statusListener != null && !isCanceled()) {
			statusListener.onTimeOut(code, "");
		}

		if (uploadItem != null) {
			uploadItem.onTimeout();
		}
		if (downItem != null) {
			downItem.onTimeout();
		}
	}

	/**
	 * Reaches only the upload and download items, and only when the task was not cancelled.
	 */
	private void setError(int code, String msg) {
		if (!isCanceled()) {
			if (uploadItem != null) {
				uploadItem.onError(code, msg);
			}
			if (downItem != null) {
				downItem.onError(code, msg);
			}
		}
	}

	/**
	 * 取消请求回调
	 */
	private void canceledCallback() {
		if (uploadItem != null) {
			uploadItem.canceledCallback();
			uploadItem = null;
		}

		if (statusListener != null) {
			statusListener.onCancle(requestType, "");
			statusListener = null;
		}
	}

	private void pausedCallback() {
		if (uploadItem != null) {
			uploadItem.pausedCallback();
		}
		if (downItem != null) {
			downItem.pausedCallback();
		}
	}

	/**
	 * 下载文件成功回调
	 */
	private void successDownloadCallback() {
		if (!isCanceled() && uploadItem != null) {
			uploadItem.successDownloadCallback();
		}
		if (!isCanceled() && downItem != null) {
			downItem.successDownloadCallback();
		}
	}

	public void setDataLength(long currentLen, long totalLen) {
		if (downItem != null) {
			downItem.onProgressChanged(currentLen, totalLen);
		}
	}

	/**
	 * set DataBuf
	 * 
	 * @param value
	 */
	public void setDataBuf(byte[] value) {
		this.dataBuf = value;
	}

	/**
	 * set HttpUrl
	 * 
	 * @param url
	 */
	public void setHttpUrl(String url) {
		this.httpUrl = url;
	}

	/**
	 * set RequestType
	 * 
	 * @param type
	 */
	public void setRequestType(int type) {
		this.requestType = type;
	}

	@Override
	public void onCancelTask() {
		canceled = true;
	}

	public String getHttpUrl() {
		return httpUrl;
	}

	/**
	 * A null argument is ignored, so an existing timer is kept.
	 */
	public void setTimer(Timer timer) {
		if (timer != null) {
			this.timer = timer;
		}
	}

	@Override
	public void onTaskResponse(int code) {
		switch (code) {
		case 1:
		case 2:
			if (connectType == CONNECT_TYPE_JSON
					|| connectType == CONNECT_TYPE_BITMAP) {
				setTimeOut(responseCode, "TIMEOUT");
			}
			isTimeOut = true;
			// 释放网络资源，使其中断
			interruptNet();
			break;
		}
	}

	/**
	 * Copies the fields into locals so that if clearNet nulls them at the same time, the null
	 * check and the call still use the same object.
	 */
	private void interruptNet() {
		InputStream in = is;
		HttpURLConnection c = conn;
		try {
			if (in != null) {
				in.close();
			}
			if (c != null) {
				c.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setTimeoutTask(TimerTask task) {
		timerTask = task;
	}

	@Override
	public void startTimeoutTimer() {
		if (timer != null) {
			timer.schedule(timerTask, timeout);
		}
	}

	@Override
	public void stopTimeoutTimer() {
		if (timerTask != null) {
			timerTask.cancel();
		}
	}

	/**
	 * Opens savePath for reading and writing. If opening fails the exception is only printed and
	 * file keeps its previous value.
	 */
	private void createFile() {
		if (downItem != null) {
			File file = FileHelper.createFile(downItem.savePath);
			try {
				this.file = new RandomAccessFile(file, "rw");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		int tag = (Integer) data;
		switch (tag) {
		case 0:
			cancelConnect();
			canceledCallback();
			break;
		}

		observable.deleteObserver(this);
	}
}

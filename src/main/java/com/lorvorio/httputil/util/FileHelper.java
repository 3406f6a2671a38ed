package com.lorvorio.httputil.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.StringReader;

public class FileHelper {

	/**
	 * 正常返回值
	 */
	public static final int NONE = 0;
	/**
	 * 错误返回值
	 */
	public static final int ERROR = -1;
	/**
	 * 数组最大长度
	 */
	private static final int MAX_LENTH = 32768;

	/**
	 * 创建文件 创建一个文件，可以从中读取数据或向其中写入数据。
	 * 
	 * @return 文件句柄
	 */
	public static File createFile(String path) {
		// Creates the file only when absent. If creation fails and the path has a '/', the parent
		// directories are made and creation is tried once more; any second failure is only
		// printed, so the returned File may not exist.
		File file = new File(path);

		if (!isFileExist(file)) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				// Only '/' is searched for here, so on a path using another separator the parent
				// directories are not created.
				if (path.lastIndexOf("/") > -1) {
					String tmpPath = path.substring(0, path.lastIndexOf("/"));
					File tmpFile = new File(tmpPath);
					tmpFile.mkdirs();
					try {
						file.createNewFile();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
		}
		return file;
	}

	/**
	 * 写入文件（追加到末尾）
	 * 
	 * @param buffer
	 *            待写入的内容
	 * @param fileName
	 *            待写入的文件
	 * @return 写入的字节数，出错时返回 ERROR
	 */
	public static int writeFile(byte[] buffer, String fileName) {
		if (buffer == null) {
			return (NONE);
		}

		// Opened in "rw" mode, so a missing file is also created by the open itself.
		RandomAccessFile randomFile = null;

		try {
			File file = createFile(fileName);
			randomFile = new RandomAccessFile(file, "rw");
			long len = randomFile.length();
			// Seeking to the current length makes every write an append; existing bytes are never
			// overwritten.
			randomFile.seek(len);
			randomFile.write(buffer);
		} catch (IOException e) {
			return ERROR;
		} finally {
			try {
				if (randomFile != null) {
					randomFile.close();
				}
			} catch (IOException e) {
			}
		}
		// On success the full buffer length is returned, since RandomAccessFile.write either
		// writes everything or throws.
		return buffer.length;
	}
	

	/**
	 * 写入文件（追加到末尾）
	 * 
	 * @param randomFile
	 *            待写入的文件
	 * @param buffer
	 *            待写入的内容
	 * @return 写入的字节数，出错时返回 ERROR
	 */
	public static int writeFile(RandomAccessFile randomFile, byte[] buffer ) {
		// A null buffer counts as writing nothing and returns NONE (0), not ERROR.
		if (buffer == null ) {
			return (NONE);
		}
		if( randomFile == null ){
			return ERROR;
		}

		try {
			// The caller owns randomFile; it is left open here so several appends can share one
			// handle.
			long len = randomFile.length();
			randomFile.seek(len);
			randomFile.write(buffer);
		} catch (IOException e) {
			return ERROR;
		}
		return buffer.length;
	}
	
	
	
	/**
	 * 写入文件（追加到末尾），出错时抛出异常
	 * 
	 * @param randomFile
	 *            待写入的文件
	 * @param buffer
	 *            待写入的内容
	 */
	public static void writeFile2(RandomAccessFile randomFile, byte[] buffer ) throws Exception {


		// Unlike the other overload, null arguments are not checked, so a null buffer or file
		// throws instead of returning a code.
		long len = randomFile.length();
		randomFile.seek(len);
		randomFile.write(buffer);
		
	}
	
	

	
	

	/**
	 * 读取文件
	 * 
	 * @param fileName
	 *            待读取的文件
	 * @return 对应的字符串内容
	 */
	public static String readFile(String fileName) {
		// Reads in blocks of MAX_LENTH (32768) bytes. The bytes are collected and decoded once with
		// the platform charset, so a multi-byte character split across two blocks stays intact.
		byte[] buffer = new byte[MAX_LENTH];
		int byteCount = 0;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		RandomAccessFile randomFile = null;
		try {
			// Reading a missing file creates it as an empty file and returns "".
			File file = createFile(fileName);
			randomFile = new RandomAccessFile(file, "r");
			while ((byteCount = randomFile.read(buffer)) != -1) {
				// Only the bytes read are kept, so stale bytes from an earlier block are not.
				bos.write(buffer, 0, byteCount);
			}

		} catch (IOException e) {
			// IO errors are only printed; the caller gets whatever was read so far, with no error
			// signal.
			e.printStackTrace();
		} finally {
			try {
				if (randomFile != null) {
					randomFile.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return new String(bos.toByteArray());
	}

	/**
	 * 文件拷贝
	 * 
	 * @param src
	 *            源文件
	 * @param dst
	 *            目标文件
	 * 
	 */
	public static void CopyFile(String src, String dst) {
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			File file = new File(dst);
			if (!file.exists()) {
				createFile(dst); // 创建目标文件
			}

			fos = new FileOutputStream(dst);
			File srcfile = new File(src);
			fis = new FileInputStream(srcfile);
			// The whole source is loaded into one array sized from length(), so very large files
			// cannot be copied this way. The cast to int overflows above 2 GB.
			byte[] buffer = new byte[(int) srcfile.length()];
			// A single read() call may return fewer bytes than requested, so reads are repeated
			// and only the bytes actually read are written.
			int off = 0;
			int n;
			while (off < buffer.length && (n = fis.read(buffer, off, buffer.length - off)) != -1) {
				off += n;
			}
			fos.write(buffer, 0, off);
			fis.close();
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
			}
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 检测文件是否存在
	 * 
	 * @param pFile
	 *            待检测的文件
	 * @return 检测结果
	 */
	public static boolean isFileExist(File pFile) {
		if (null == pFile) {
			return (false);
		}
		return pFile.exists();
	}

	/**
	 * 删除文件夹
	 * 
	 * @param folderPath
	 *            待删除的文件夹
	 * 
	 */
	public static void delFolder(String folderPath) {
		try {
			delAllFile(folderPath); // 删除完里面所有内容
			String filePath = folderPath.toString();
			java.io.File myFilePath = new java.io.File(filePath);
			myFilePath.delete(); // 删除空文件夹
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除文件夹下的所有文件
	 * 
	 * @param path
	 *            待删除的文件夹下的所有文件
	 * 
	 */
	public static void delAllFile(String path) {
		File file;
		File temp;
		file = new File(path);

		if (file.exists() && file.isDirectory()) {
			String[] tempList = file.list();

			// list() returns null when the directory cannot be read, which makes this loop throw.
			for (int i = 0; i < tempList.length; i++) {
				if (path.endsWith(File.separator)) {
					temp = new File(path + tempList[i]);
				} else {
					temp = new File(path + File.separator + tempList[i]);
				}

				if (temp.isFile()) {
					temp.delete();
				}
				if (temp.isDirectory()) {
					// Subdirectories are joined with '/' rather than File.separator. They are
					// emptied recursively before delFolder removes them, because delete() fails on
					// a non-empty directory.
					delAllFile(path + "/" + tempList[i]); // 先删除文件夹里面的文件
					delFolder(path + "/" + tempList[i]); // 再删除空文件夹
				}
			}
		}
	}

	/**
	 * 删除文件
	 * 
	 * @param filePathAndName
	 *            待删除的文件
	 * @return 删除结果
	 */
	public static boolean deleteFile(String filePathAndName) {
		if (null == filePathAndName) {
			return (false);
		}

		File file = new File(filePathAndName);

		// new File never returns null, so this branch is never taken.
		if (null == file) {
			return (true);
		}

		// A file that is already absent counts as a successful delete.
		if (!file.exists()) {
			return (true);
		}

		return file.delete();
	}

	/**
	 * 获取本地文件大小
	 * 
	 * @param url
	 *            文件路径
	 * 
	 */
	public static long getLocalFileSize(String url) {
		// A missing file is created as a side effect, so an absent path reports 0 and is left
		// behind as an empty file.
		File file = createFile(url);
		if (!isFileExist(file)) {
			return 0;
		}
		return file.length();
	}
	
	/**
	 * String 转 file
	 * 
	 * @param strSource
	 *            待转成文件的string
	 * @param fileName
	 *            待写入的文件
	 * @return 转换结果
	 */
	public static boolean string2File(String strSource, String fileName) {

		boolean bResult = true;
		BufferedReader reader = null;
		BufferedWriter writer = null;
		try {
			char[] smallBuffer = new char[16 * 1024];

			File file = new File(fileName);

			// Missing parent directories are created first, since FileWriter does not create them.
			if (file.getParentFile() != null && !file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			reader = new BufferedReader(new StringReader(strSource));
			// FileWriter truncates any existing file and uses the platform default charset.
			writer = new BufferedWriter(new FileWriter(file));

			int len = 0;
			while ((len = reader.read(smallBuffer)) != -1) {
				writer.write(smallBuffer, 0, len);
			}

			writer.flush();
			reader.close();
			writer.close();

		} catch (IOException ex) {
			ex.printStackTrace();
			bResult = false;
		} finally {
			if (null != reader) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (null != writer) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return (bResult);
	}

}

/*
 * Reports whether a path exists; a null path or any thrown exception gives false.
 */
package com.landeza.car.util;

import java.io.File;

public class FileUtil {
	/**
	 * 检查文件是否存在
	 */
	public static boolean fileExists(String strFile) {
		try {
			File f = new File(strFile);
			if (f.exists()) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}
}

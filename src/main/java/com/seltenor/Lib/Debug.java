/*
 * Gates console output; with debug false, Log prints nothing.
 */
package com.seltenor.Lib;

public class Debug {
	
	// ログ出力の切り替え
	private static boolean debug = false;
	
	// debugがtrueの時だけ出力する
	public static void Log(String str)
	{
		if(debug) System.out.println(str);
	}
}

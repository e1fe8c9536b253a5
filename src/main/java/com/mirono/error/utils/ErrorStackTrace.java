/*
 * Converts an exception's full stack trace into a String by printing it into an in-memory writer,
 * and a demo main triggers an exception and times one conversion.
 */
package com.mirono.error.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ErrorStackTrace
{

	/**
	 * 从异常对象中提取信息
	 */
	public static String getErrorInfoFromException(Exception e)
	{
		// Returned as is if printing the trace throws; a null exception yields a fixed message
		// instead.
		String result = "bad getErrorInfoFromException";
		try
		{
			if (e != null)
			{
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);

				e.printStackTrace(pw);
				result = sw.toString();
			}
			else
			{
				result = " Exception e is null";
			}
		}
		catch (Exception e2)
		{

		}

		return result;
	}

	public static void main(String[] args)
	{
		try
		{
			String[] items = new String[] { "111", "222" };
			// Division by zero throws ArithmeticException here, which the catch below receives.
			int quotient = 1 / 0;

			items[2] = "fff";
		}
		catch (Exception e)
		{

			e.printStackTrace();
			System.out.println("----------------------------");
			long start = System.currentTimeMillis();
			System.out.println(ErrorStackTrace.getErrorInfoFromException(e));
			long end = System.currentTimeMillis();
			System.out.println("----------------------------" + (end - start));

			System.out.println(ErrorStackTrace.getErrorInfoFromException(e));
		}
	}
}

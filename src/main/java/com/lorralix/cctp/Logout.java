/*
 * Delegates to BeanClass.logout; the employee screen's logout action calls it before opening
 * LoginActivity.
 */
package com.lorralix.cctp;

public class Logout {
	public static void log_out()
	{
		BeanClass.logout();
		}

}

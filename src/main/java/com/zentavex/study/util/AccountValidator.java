/*
 * Static checks that an account string matches RegexUtil patterns; each method ORs the patterns it
 * accepts, so one match is enough to pass.
 */
package com.zentavex.study.util;

import com.tools.util.RegexUtil;

/**
 * 校验账号account合法性
 *
 */
public class AccountValidator
{
	
	/**
	 * @param account 用户名、邮箱或手机号
	 * @return 是否通过校验
	 */
	public static boolean checkUsername(String account)
	{
		return RegexUtil.checkUsername(account) ||  RegexUtil.checkEmail(account) || RegexUtil.checkPhone(account);
	}

	/**
	 * Unlike checkUsername, the plain username pattern is not accepted here, only email or phone.
	 */
	public static boolean checkZFBAccountname(String account)
	{
		return RegexUtil.checkEmail(account) || RegexUtil.checkPhone(account); 
	}

	public static boolean checkWXUsername(String account)
	{
		return RegexUtil.checkWXUser(account);  
	}
	

}

package com.zentavex.study.model;

/**
 * A server reply: code 200 is success, otherwise msg says why. Lists carry their total.
 */
public class ReturnData<T> {
	public int code;
	public String msg;
	private T data;
	/**
	 * Set for list replies; stays 0 when the reply has none.
	 */
	private int total;

	public ReturnData() {
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * Only 200 counts; any other code, 2xx included, is a failure and msg carries the reason.
	 */
	public boolean isSuccess() {
		return code == 200;
	}
}

/*
 * Unchecked error for a failed parameter check; the PostInit proxy catches it and answers with
 * status 400.
 */
package priv.mill.except;

/**
 * 参数错误异常
 * 
 *
 */
public class ParamValidateException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ParamValidateException() {
		// 默认参数错误
		this("参数验证非法错误");
	}

	public ParamValidateException(String mess) {
		super(mess);
	}
	/**
	 * For ("id", "Require") the message names parameter id and the Require check.
	 */
	public ParamValidateException(String argName,String patten) {
		super(String.format("参数验证失败:参数%s在%s验证时失败", argName,patten));
	}
	
	
	
	
}

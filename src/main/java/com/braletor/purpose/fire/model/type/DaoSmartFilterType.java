package com.braletor.purpose.fire.model.type;

//包含所有dao的SmartFilter的类型
public enum DaoSmartFilterType {

	/**
	 * 用户的数据拉取SmartFilter
	 */
	listUserFilter; 
	
}

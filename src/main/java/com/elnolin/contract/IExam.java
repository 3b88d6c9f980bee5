package com.elnolin.contract;

/**Interface of data Exam type.
 * 
 * 
 *
 */
public interface IExam {
	
	void setMark(String mark);
	
	/**
	 * Date is in milliseconds; 0 stands for an exam with no date.
	 */
	void setDate(long millis);

	String getMark();
	
	String getCfu();
	
	String getExamName();
	
	long getDate();
}

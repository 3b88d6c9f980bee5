package com.elnolin.model;

import com.elnolin.contract.IExam;

import java.io.Serializable;

/**Entity class Exam.
 * 
 *
 */
public class Exam implements IExam,Serializable{

	protected long date;
	protected String examName;
	protected String mark;
	protected String cfu;
	
	/**Build an Exam.
	 * If student not yet have a mark for this esam
	 * */
	public Exam(String name, String cfu,long millis) {
		this.examName=name;
		this.cfu=cfu;
		this.date=millis;
	}
	
	
	/**Build an Exam.
	 * If student known mark for this esam
	 * */
	public Exam(String name,String cfu,String mark,long millis){
		this(name,cfu,millis);
		this.mark=mark;
	}

	/**Build an Exam named "generic" with no date.
	 * The date is 0, which EditFragment shows as a blank date.
	 */
	public Exam(String cfu,String mark){
		this("generic",cfu,mark,0);
	}

	public void setMark(String mark){
		this.mark=mark;
	}
	
	@Override
	public void setDate(long date) {
		this.date=date;
	}
	
	public String getMark(){
		return mark;
	}
	
	@Override
	public String getCfu() {
		return cfu;
	}

	public String getExamName(){
		return examName;
	}
	
	@Override
	public long getDate(){
		return this.date;
	}


	@Override
	public String toString() {
		return "[name: "+this.examName+", mark: "+this.mark+", cfu: "+this.cfu+"]";
	}
	
	@Override
	public boolean equals(Object obj) {
		Exam e=(Exam)obj;
		// Equality is by exam name only. JsonFilePlugin's contains and remove therefore treat two
		// exams with the same name as one, so the name acts as the key.
		return (obj==null)?false:this.examName.equals(e.getExamName());
	}
}

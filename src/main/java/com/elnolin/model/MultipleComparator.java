package com.elnolin.model;

import java.util.Comparator;

/**Compares two exams by name, mark or date.
 * Ascending order, reversed when desc is true.
 */
public class MultipleComparator implements Comparator<Exam> {

	/**The column to sort by. */
	public enum Order {name, mark, date}

	private Order order;
	private boolean desc;

	public MultipleComparator(Order order, boolean desc) {
		this.order=order;
		this.desc=desc;
	}

	@Override
	public int compare(Exam a, Exam b) {
		int res;
		switch(order){
		case mark:
			res=Integer.compare(Integer.parseInt(a.getMark()), Integer.parseInt(b.getMark()));
			break;
		case date:
			res=Long.compare(a.getDate(), b.getDate());
			break;
		default:
			res=a.getExamName().compareTo(b.getExamName());
		}
		return desc?-res:res;
	}
}

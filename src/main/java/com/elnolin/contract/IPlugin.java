package com.elnolin.contract;

import java.util.List;

/**Interface Plugin implement iterfaces allowing to press into
 * the {@link IManager} add/remove an operation, and get everything is stored
 * with the plugin.
 *
 * @param <I> type of operation
 */
public interface IPlugin<I> {
	
	/**Adds an operation to plugin.
	 *Appends these operation to data source target.
	 *
	 * @param item operation to add
	 * @return true or false if succes
	 */
	boolean addItem(I item);
	
	/**Remove an item to plugin.
	 *@param item operation to add
	 * @return true or false if succes
	 */
	boolean removeItem(I item);
	
	/** Returns a list of item.
	 * Everything is in the plugin.
	 *
	 * @return a list of operation type
	 */
	List<I> getItems();
	

}

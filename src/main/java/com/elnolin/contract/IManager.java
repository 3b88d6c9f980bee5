package com.elnolin.contract;

import java.util.List;

/** The Interface of manager.
 * 
 *
 *@param <I> pick the type of operation
 */
public interface IManager<I> {
	
	/**Set the plugin that behaviour will be used.
	 * It takes to the plugin a set of operation Definite in IPlugin.
	 * @param p the plugin to use
	 * @see IPlugin
	 */
	void setPlugin(IPlugin<I> p);
	
	/**Add an operation to manager.
	 * @param item operation to add
	 * @return if correctly succeeded
	 */
	boolean addItem(I item);
	
	/**Remove an operation to manager.
	 * @param item operation to remove
	 * @return if correctly succeeded
	 */
	boolean removeItem(I item);
	
	/** Returns the list of all the operation from plugin.
	 *If the data is saved in file Json, or data base, 
	 *this operation returns all the data.
	 * @return a list of operation type
	 */
	List<I> getAllItems();

}

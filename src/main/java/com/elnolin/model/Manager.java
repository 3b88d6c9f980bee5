package com.elnolin.model;

import com.elnolin.contract.IManager;
import com.elnolin.contract.IPlugin;

import java.util.List;
import java.util.Observable;

/**Implementation of manager.
 * <p>Pattern singleton, allows only one instance of execution with different data loaded.
 * If we want multiple manager with same data use a plugin different
 * @see IManager 
 *
 *@param <I> pick the type of operation
 */
public class Manager<I> extends Observable implements IManager<I>{
	
	/**
	 * One raw-typed instance is shared by all callers, so whoever calls setPlugin last decides the
	 * plugin for everyone.
	 */
	private static Manager singleton=null;
	
	private IPlugin<I> plugin = null;
	
	@SuppressWarnings("rawtypes")
	/** Returns the instance of Manager.
	 * Is necesssary call setPlugin.
	 *@see IPlugin
	 * @return the singleton of manager 
	 */
	public static Manager getInstance(){
		// Created on the first call; every later call returns the same object.
		if(singleton==null){
			singleton=new Manager();
		}
		return singleton;
	}

	/** The setPlugin method  allows you to customize the behaviour occurs.
	 * @see IManager#setPlugin(IPlugin)
	 */
	@Override
	public void setPlugin(IPlugin<I> p) {
		// Replaces the plugin for every holder of the singleton, since they all share this
		// instance.
		this.plugin=p;
	}

	@Override
	public boolean addItem(I item) {
		checkPluginNull();
		return plugin.addItem(item);
	}
	
	@Override
	public boolean removeItem(I item){
		checkPluginNull();
		return plugin.removeItem(item);
	}
	

	@Override
	public List<I> getAllItems() {
		checkPluginNull();
		return plugin.getItems();
	}
	
	/**Verify if plugin is setted.
	 */
	private void checkPluginNull(){
		// Fails early with a clear message instead of failing inside the plugin call.
		if(plugin==null){
			throw new NullPointerException("plugin cannot be null. Maybe forgot to call setPlugin");
		}
	}
}

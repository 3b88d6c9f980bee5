package com.elnolin.contract;

/**Interface to Plugin that aching Gson.
 *<p>Uses Gson to serialize object;
 *deserialize a json.
 *All operation happens on a file JSON.
 *
 * @param <I> the operation type
 */
public interface IJsonFilePlugin<I> extends IPlugin<I>{
	
	/**method that allows to specify path plugin.
	 * The class don't take care about create directories if necessar.
	 * @param path of file where look
	 */
	void setPath(String path);

}

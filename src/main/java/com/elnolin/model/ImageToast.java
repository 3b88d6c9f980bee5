package com.elnolin.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.Toast;

import com.elnolin.R;

/**Widget Toast that admit icon.
 * Pay attention to icon resolution that be proportional to what take.
 *<p> Ex.for 5 element of iamge for second convert imag to size:
 *64x64 px convert. Or number of element have be a power of two
 *for change defaultPxImag
*If you don't take in count this, the behave can vary.
 */
public class ImageToast extends Toast {
	
	/**Suggest size. */
	public static final int defaultPxImag=64;
	
	private Context mContext;
	private LayoutInflater inflater;
	private int resIdLayout;

	/**Costruct a toast that take a resource layout.
	 * Layout must contains id img:
	 * <pre>
		&ltLinearLayout xmlns:android="http://schemas.android.com/apk/res/android"
    	android:id="@+id/confirmView"
    	android:layout_width="wrap_content"
    	android:layout_height="wrap_content"
    	android:orientation="vertical" >

   			<ImageView
        		android:id="@+id/toastImg"
        		android:layout_width="wrap_content"
        		android:layout_height="wrap_content"
        		android:baselineAlignBottom="false" />
		
    		<TextView
        		android:id="@+id/textToast"
        		android:layout_width="wrap_content"
        		android:layout_height="wrap_content"
        		android:padding="12dp" />

		&#60/LinearLayout>
	 * </pre>
	 * 
	 * 
	 */
	public ImageToast(Context context,int resIdLayout) {
		super(context);
		this.mContext=context;
		// The layout is inflated without a parent, so the root's layout attributes in the XML are
		// not applied and the view sizes to its content.
		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.resIdLayout=resIdLayout;
		// The layout must contain R.id.toastImg, or withImageBackground will not find the image
		// view.
		this.setView(inflater.inflate(resIdLayout,null));
		// Runs after setView because it reads getView(), which only the line above sets.
		setTrasparent();
	}
	
	/**Set image as background.
	 * Operation automatically resize img to proportional size
	 * {@link #defaultPxImag}
	 * @param imgRes the id of resource of the image 
	 */
	public Toast withImageBackground(int imgRes){
		ImageView toastImg=(ImageView) this.getView().findViewById(R.id.toastImg);
		// Caps both sides at 64 px. With adjustViewBounds the aspect ratio is kept, so a 128x64
		// image shows at 64x32.
		toastImg.setMaxHeight(defaultPxImag);
		toastImg.setMaxWidth(defaultPxImag);
		toastImg.setAdjustViewBounds(true);
		toastImg.setImageResource(imgRes);
		// Returns this so calls can chain after the constructor.
		return this;
	}
	
	/**Set the background color of layout to transparent. */
	public Toast setTrasparent(){
		getView().setBackgroundColor(mContext.getResources()
				.getColor(android.R.color.transparent));
		return this;
	}
}

/*
 * Binds a holder to its row view by storing itself as the view's tag; a null view throws.
 */
package com.evrenor.ipen.view.base;

import android.view.View;

public abstract class BaseViewHolder {
	private View itemView;
	
	public BaseViewHolder(View view) {
		if(view == null){
			throw new IllegalArgumentException("View parameter is null");
		}
		itemView = view;
		itemView.setTag(this);
	}

}

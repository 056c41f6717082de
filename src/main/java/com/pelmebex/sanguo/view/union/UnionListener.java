package com.pelmebex.sanguo.view.union;

/** Called back when a union dialog is left. */
public interface UnionListener {

	void onBack(int code);
}

package com.pelmebex.sanguo.view.union;

/** Holds the union interface that the channel registers, for the game's calls. */
public class UnionLoginViewCreator {

	private static UnionInterface instance = null;

	public static void setInstance(UnionInterface union) {
		instance = union;
	}

	public static UnionInterface getInstance() {
		return instance;
	}
}

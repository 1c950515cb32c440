/*
 * Mutable holder pairing an SM4 mode value with a round-key array kept by reference.
 */
package com.velritia;

public class SM4Ctx {

	private int mode;

	private int sk[] = null;

	public int getmode(){
		return mode;
	}

	public int[] getsk(){
		return sk;
	}

	public void setmode(int mode){
		this.mode = mode;
	}

	public void setsk(int[] sk){
		this.sk = sk;
	}
}

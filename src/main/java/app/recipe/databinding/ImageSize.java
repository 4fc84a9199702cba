/*
 * Pairs a width and height held as untyped objects with a kind code; toString prints both as
 * Dimension only when kind is 4, otherwise Object's default.
 */
package app.recipe.databinding;

import size.Dimension;

public final class ImageSize {

	public final Object width  ;
	public final Object height  ;
	public final int kind;

	public ImageSize(Object width,int kind,Object height){
		this.kind = kind;

		this.width = width;
		this.height = height;
	}

	@Override
	public final String toString() {
		switch (kind){
 case 4:
 { return "ImageSize{width=" + ((Dimension) width) + ", height=" + ((Dimension) height) + '}'; }
 default:
 { return super.toString(); }
}
	}
}

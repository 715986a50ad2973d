package dormerix.gameplay;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A list of map sprites read from a level stream.
 */
public final class SpriteList
{
	// The sprites in this list (Sprite)
	private Vector items = new Vector();

	/**
	 * Loads the sprite list from a given input stream.
	 */
	public final int load( DataInputStream i ) throws IOException
	{
		// Earlier sprites are dropped. If reading throws, the list keeps the sprites parsed so
		// far.
		items.removeAllElements();
		// Stream layout: an int count, then for each object a byte id, an int x and an int y.
		int numObjects = i.readInt();

		int j;
		for ( j = 0; j < numObjects; j++ ) {
			byte objectId = i.readByte();

			ObjectPrototype proto;
			if ( (proto=ObjectCatalog.find(objectId)) == null ) {
				System.out.println("ERROR: Bad object ID (" + objectId + ")");
				// An unknown id still consumes its x and y so the next record stays aligned. The
				// sprite is dropped, so the list can hold fewer than numObjects.
				i.readInt();
				i.readInt();
				continue;
			}
			Sprite spa = new Sprite();
			spa.x = i.readInt();
			spa.y = i.readInt();
			spa.imageNames = new String[2];
			spa.imageNames[0] = proto.imageName;
			spa.imageNames[1] = proto.altImageName;
			spa.layer = proto.layer;
			spa.kind = proto.kind;
			spa.transform = proto.transform;
			spa.frameCount = proto.frameCount;
			spa.columns = proto.columns;
			spa.rows = proto.rows;
			spa.speed = proto.speed;
			spa.animationMode = proto.animationMode;
			spa.frameIndex = 0;
			if ( proto.randomStart > 0 ) {
				spa.frameIndex = dormerix.base.Rng.nextBelow( spa.frameCount );
			}
			spa.collision = proto.collision;
			spa.id = proto.id;
			spa.trigger = proto.trigger;
			spa.images = new dormerix.graphics.Image[2];
			String path = "/gameplay/" + spa.imageNames[0];
			spa.images[0] = dormerix.graphics.ImageLoader.load( path );
			String path1 = "/gameplay/" + spa.imageNames[1];
			spa.images[1] = dormerix.graphics.ImageLoader.load( path1 );

			// Modes 1 and 2 are swapped, any other nonzero mode becomes 3
			if ( spa.transform != 0 ) {
				if ( spa.transform == 1 ) {
					spa.transform = 2;
				} else if ( spa.transform == 2 ) {
					spa.transform = 1;
				} else {
					spa.transform = 3;
				}
			}
			spa.timeOffset = dormerix.base.Rng.next() % 1000;

			// Frame size from the first available image
			if ( spa.images[0] != null ) {
				// columns and rows must be nonzero here. With neither image loaded, the frame size
				// keeps its default.
				spa.frameWidth = spa.images[0].getWidth() / spa.columns;
				spa.frameHeight = spa.images[0].getHeight() / spa.rows;
			} else if ( spa.images[1] != null ) {
				spa.frameWidth = spa.images[1].getWidth() / spa.columns;
				spa.frameHeight = spa.images[1].getHeight() / spa.rows;
			}
			items.addElement( spa );
		}
		return 1;
	}

	/**
	 * Clear the sprite list.
	 */
	public final void clear()
	{
		items.removeAllElements();
	}

	/**
	 * Run the update function on all sprites
	 */
	public final void update()
	{
		// size is read once, so sprites added during updates wait for the next call.
		int size = items.size();
		for ( int j = 0; j < size; j++ ) {
			Sprite sp = (Sprite) items.elementAt( j );
			sp.update();
		}
	}

	/**
	 * Draws the sprites of the layers from..to, lowest layer first.
	 */
	public final void drawLayers( int from, int to )
	{
		// Each layer is a full pass over the list, and within a layer list order decides draw
		// order. If from is greater than to, nothing is drawn.
		for ( int l = from; l <= to; l++ ) {
			for ( int j = 0; j < items.size(); j++ ) {
				Sprite sp = (Sprite) items.elementAt( j );
				if ( sp.layer == l ) GameRenderer.drawItem( sp );
			}
		}
	}

	/*
	 * Finds the sprite with the given id, or null if there is none.
	 */
	final Sprite findById( int idVal )
	{
		int size = items.size();
		for ( int j = 0; j < size; j++ ) {
			Sprite sp = (Sprite) items.elementAt( j );
			// With duplicate ids, the first in list order is returned.
			if ( sp.id == idVal ) return sp;
		}
		return null;
	}
}

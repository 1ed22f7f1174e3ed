/*
 * Mutable width and height pair that can be written to a data stream and read back from it as two
 * ints, width first.
 */
package dorlemex.appdata;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Dimensions {
	public int width,height;
   
    public Dimensions(){
    	
    }
    
    @Override
    public String toString() {
    	// For example, width 640 and height 480 give "640 x 480".
    	return width+" x "+height;
    }
    
    public Dimensions(int width,int height){
    	this.width=width;
    	this.height=height;
    }
    
    /**
     * Reads in the same order that write uses, and throws EOFException if fewer than eight bytes
     * remain.
     */
    public Dimensions(DataInputStream in) throws IOException{
    	this.width=in.readInt();
    	this.height=in.readInt();
    }
    
   public void write(DataOutputStream out)throws IOException{
	   out.writeInt(width);
	   out.writeInt(height);
   }
}

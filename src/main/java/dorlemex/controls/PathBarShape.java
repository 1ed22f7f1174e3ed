package dorlemex.controls;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

/**
 * Background shape for a path bar item: a bar with an arrow tip on the right, and either rounded
 * left corners or a notch cut into the left edge.
 */
public class PathBarShape extends Shape{

    int arrowLength;
    int cornerRadius;
    int notchDepth;
    Path path = new Path();
    
    final BCPathBar bar;
    
    public PathBarShape(BCPathBar bar, int arrowLength, int notchDepth, int cornerRadius) {
        super();
        this.bar = bar;
        
        this.arrowLength = arrowLength;
        
        this.notchDepth = notchDepth;
        this.cornerRadius = cornerRadius;
        
    }

    @Override
    protected void onResize(float width, float height) {
        // The path is rebuilt from scratch on every size change, so stale segments never carry
        // over.
        path.reset();
        
        // notch and radius conflict (don't allow both)
        if(this.cornerRadius != 0 && notchDepth != 0){
            // This overwrites the field, so the radius stays 0 for every later resize as well.
            this.cornerRadius = 0;
        }
        
        // radius can't be negative
        if(this.cornerRadius < 0){
            this.cornerRadius = 0;
        }
        
        float arrow = arrowLength;
        float notch = notchDepth;
        
        // an arrow length of -1 makes the arrow tip a right angle
        if(arrow == -1){
            // With the tip at half the height, both arrow edges run at 45 degrees. Example: height
            // 40 gives arrow 20, and the tip angle is 90 degrees.
            arrow = height / 2.0f;
        }
        
        if(notch == -1){
            notch = height / 2.0f;
        }
        
        if (this.cornerRadius != 0){
            RectF radius = new RectF(0,0,this.cornerRadius * 2,this.cornerRadius * 2);
            // Sweeps from 180 to 270 degrees to draw the top-left corner; forceMoveTo starts the
            // path there.
            path.arcTo(radius, 180, 90, true);
        }
        
        path.lineTo(width - arrow,0);
        
        path.lineTo(width, height/2);
        
        path.lineTo(width - arrow, height);
        
        if(this.cornerRadius != 0){
            
            

            path.lineTo(this.cornerRadius,height);
            
            // left bottom
            RectF radius = new RectF(0,height - this.cornerRadius * 2,this.cornerRadius * 2,height);
            
            path.arcTo(radius, 90, 90,false);
        }
        
        if(this.notchDepth != 0){
            path.lineTo(0, height);
            // The notch point sits the resolved notch depth in from the left at half height; close() then
            // returns to the start point.
            path.lineTo(notch, height / 2);
            
           
        }
        else{
            path.lineTo(0, height);
        }
        
        path.close();
        
        
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {

        canvas.drawPath(path, paint);
    }

}

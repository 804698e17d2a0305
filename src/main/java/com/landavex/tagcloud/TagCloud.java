/*
 * Keeps tag positions on a rotating unit sphere and projects them to 2D. setItems lays the tags
 * out on a spiral and restarts a 40-frame move from their old spots. Each rotate call turns the
 * sphere by the current velocity, then animate projects every tag into screenX/screenY, scale and
 * alpha and sorts the list back to front, the order the view draws in. The 'me' tag is appended
 * last on every setItems, is skipped by distribute, and so stays at the sphere's center.
 */
package com.landavex.tagcloud;

import android.opengl.Matrix;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class TagCloud {

    private static final Comparator<TagItem> DEPTH_COMPARATOR = new DepthComparator();

    private List<TagItem> items;

    private float radius;

    private float velocityX = 0f;

    private float velocityY = 0f;

    /**
     * Accumulated rotation mapping sphere coordinates to view coordinates; it starts as the
     * identity.
     */
    private float[] rotationMatrix = null;

    private TagItem self;

    /**
     * Frames elapsed in the move-in, from 0 to 40; setItems resets it to 0.
     */
    private int animationStep = 0;

    public TagCloud(ViewGroup viewGroup) {
        this(viewGroup, 3);
    }

    /**
     * This radius serves only until setRadius is called with one derived from the view size.
     */
    public TagCloud(ViewGroup viewGroup, int radius) {
        items = new LinkedList<TagItem>();
        this.radius = radius;
        rotationMatrix = new float[16];
        Matrix.setIdentityM(rotationMatrix, 0);
        self = new TagItem(viewGroup, true);
        self.setUid("me");
        self.setText("我");
        items.add(self);
    }

    /**
     * Scales the vector to length 1 in place; an all-zero vector is left unchanged.
     */
    public static void normalize(float[] vector) {
        float sum = 0f;
        for (int i = 0; i < vector.length; i++)
            sum += vector[i] * vector[i];
        if (sum != 0f) {
            float inverse = (float) Math.sqrt(sum);
            for (int i = 0; i < vector.length; i++)
                vector[i] /= inverse;
        }
    }

    // spreads the items evenly over a unit sphere (golden spiral)
    private void distribute() {
        final double inc = Math.PI * (3 - Math.sqrt(5));
        // off spaces the heights evenly over (-1, 1) for the non-self items: three tags plus self
        // give off = 2/3 and heights -0.667, 0, 0.667, while each step turns the angle by inc.
        final double off = 2f / (items.size() - 1);
        double x, y, z;
        int i = 0;
        for (TagItem item : items) {
            if ("me".equals(item.getUid()))
                continue;
            y = i * off - 1 + (off / 2);
            double r = Math.sqrt(1 - y * y);
            double phi = i * inc;
            x = Math.cos(phi) * r;
            z = Math.sin(phi) * r;
            // Old and new positions are stored in the same shuffled field order (spiral y in x, z
            // in y, x in z), which animate reads back, so each axis is interpolated against its
            // own old value.
            item.setPrevX(item.getZ());
            item.setPrevY(item.getX());
            item.setPrevZ(item.getY());
            item.setX((float) y);
            item.setY((float) z);
            item.setZ((float) x);
            i++;
        }
    }

    private void animate() {
        for (TagItem item : items) {
            // Reads the fields back in spiral order, undoing distribute's shuffle.
            float xPos = item.getZ();
            float yPos = item.getX();
            float zPos = item.getY();
            float preZPos = item.getPrevX();
            float preXPos = item.getPrevY();
            float preYPos = item.getPrevZ();
            // Linear move from the old to the new spot: at step 0 the tag sits at its old spot,
            // from step 40 on at its new one.
            if (animationStep < 40) {
                xPos = (xPos - preZPos) * animationStep / 40 + preZPos;
                yPos = (yPos - preXPos) * animationStep / 40 + preXPos;
                zPos = (zPos - preYPos) * animationStep / 40 + preYPos;
            }

            // w = 0 makes the multiply apply only the rotation.
            float[] originPoint = {xPos, yPos, zPos, 0};
            float[] destPoint = new float[4];
            Matrix.multiplyMV(destPoint, 0, rotationMatrix, 0, originPoint, 0);

            float xRotatedPos = destPoint[0];
            float yRotatedPos = destPoint[1];
            float zRotatedPos = destPoint[2];
            xRotatedPos *= radius;
            yRotatedPos *= radius;
            // simple perspective projection by depth
            item.setScreenX((float) (xRotatedPos * ((4.82 + zRotatedPos) / 5.0)));
            item.setScreenY((float) (yRotatedPos * ((4.82 + zRotatedPos) / 5.0)));
            // Depth maps to scale and alpha alike: z = 1 (front) gives 1, z = 0 gives 2/3, z = -1
            // gives 1/3.
            item.setScale((zRotatedPos + 2) / 3);
            item.setAlpha((zRotatedPos + 2) / 3);
        }
        if (animationStep < 40)
            ++animationStep;
        sortByDepth();
    }

    public TagItem getItem(int i) {
        return items.get(i);
    }

    public List<TagItem> getItems() {
        return items;
    }

    /**
     * The collection is copied in, self goes last, and the move-in restarts from frame 0.
     */
    public void setItems(Collection<TagItem> collections) {
        items.clear();
        items.addAll(collections);
        items.add(self);
        animationStep = 0;
        distribute();
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public TagItem getSelf() {
        return self;
    }

    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public void rotate() {
        if (this.velocityX != 0f || this.velocityY != 0f) {
            // Speed is taken as radians per call and turned into degrees for setRotateM; speed
            // 0.004 is about 0.23°.
            double angle = Math.sqrt(this.velocityX * this.velocityX + this.velocityY * this.velocityY) * 180.0 / Math.PI;
            // The axis (-vy, vx) is perpendicular to the velocity direction on screen.
            float[] velocity = {-this.velocityY, this.velocityX, 0f, 0f};
            normalize(velocity);

            float[] inverse = new float[16];
            // Mapping the screen axis through the inverse rotation puts it into sphere
            // coordinates, so post-multiplying the new turn spins the sphere about a fixed screen
            // axis whatever its current orientation.
            Matrix.invertM(inverse, 0, rotationMatrix, 0);

            float[] rotationAxis = new float[4];
            Matrix.multiplyMV(rotationAxis, 0, inverse, 0, velocity, 0);

            float[] tmpRotationMatrix = new float[16];
            Matrix.setRotateM(tmpRotationMatrix, 0, (float) angle, rotationAxis[0], rotationAxis[1], rotationAxis[2]);
            // The product goes into the spare inverse array, which is not an input of this
            // multiply.
            Matrix.multiplyMM(inverse, 0, rotationMatrix, 0, tmpRotationMatrix, 0);

            rotationMatrix = inverse;
        }

        animate();
    }

    public void setVelocityY(float velocityY) {
        this.velocityY = velocityY;
    }

    public void sortByDepth() {
        Collections.sort(items, DEPTH_COMPARATOR);
    }
}

/*
 * Spins a view one full turn around its Y axis over two seconds, slowing toward the end.
 * initialize fixes the pivot, the duration and the interpolator once the view size is known.
 * applyTransformation then builds each frame's matrix from the shared Camera.
 */
package com.cn.nordenor.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
    Camera camera = new Camera();
    int centerX;
    int centerY;


    /**
     * 重写该方法，并在其内编写动画效果代码:绕Y轴旋转一周的动画效果
     *
     * @param interpolatedTime float类型变量，代表动画的时间进度
     * @param t                Transformation类型变量，代表该动画的补间矩阵
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final Matrix matrix = t.getMatrix();
        // save and restore keep each frame's rotation from piling onto the Camera's state for the
        // next frame.
        camera.save();
        // The angle grows with progress, so at interpolatedTime 0.5 the view is turned 180
        // degrees.
        camera.rotateY(360f * interpolatedTime);
        camera.getMatrix(matrix);
        // Shifting the pivot to the origin before the rotation and back afterwards turns the view
        // about the pivot instead of its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        //不保存效果，回滚
        camera.restore();
    }

    /**
     * 重写该方法，统一做些与动画相关的初始化工作
     *
     * @param width        动画组件的宽度
     * @param height       动画组件的高度
     * @param parentWidth  动画组件父组件的宽度
     * @param parentHeight 动画组件父组件的高度
     */
    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2;
        centerY = width / 2;
        this.setDuration(2000);
        this.setInterpolator(new DecelerateInterpolator());
    }
}

/*
 * Draws a line chart of indices 0 to 10 of the static array graph.plot_y over a dashed 12-by-12
 * grid, with numbered x-axis markers, value and percentage labels, and MAX/MIN badges. All the
 * work happens in onDraw. It first resizes the view through its LinearLayout parameters. It then
 * builds fresh Paint objects and scans plot_y for its extremes. Finally it draws in layers so
 * later shapes cover earlier ones: grid, light halo dots, the polyline, solid dots, axis markers,
 * then text. The Paint fields and y_max/y_min are rewritten on each draw.
 */
package obvonix.hcpro;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Locale;

/**
 * graph.plot_y must hold at least eleven entries before a draw, because onDraw indexes 0 through
 * 10 and 5 without bounds checks. The view's parent must be a LinearLayout, because its layout
 * params are cast to that type.
 */
public class graphView extends View{
    //파라미터 선언
    private Paint pnt_grid;
    private Paint pnt_plot;
    private Paint pnt_plot_dot;
    private Paint pnt_border;
    private Paint pnt_text;
    private Paint pnt_text_sub1, pnt_text_sub2;
    private Paint pnt_text_x;

    /**
     * Extremes of graph.plot_y, recomputed at the start of each draw; they set the vertical scale
     * and decide which points get MAX/MIN badges.
     */
    Double y_max;
    Double y_min;

    public graphView(Context context){
        super(context);


    }

    public graphView(Context context, @Nullable AttributeSet attrs){
        super(context, attrs);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom){
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        //캔버스 영역 = 전체 영역
        graphView plot = (graphView)findViewById(R.id.graphView);
        int plot_size = plot.getWidth();

        //캔버스 영역 사각형 설정
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)plot.getLayoutParams(); //변형요소

        // Height follows width: square in portrait and half as tall in landscape, e.g. a 1080 px
        // wide view gets 1080 px or 540 px. setLayoutParams requests a new layout, so the size
        // applies on a later pass, not to the canvas being drawn now.
        int orientation = getResources().getConfiguration().orientation;
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            params.height = plot_size / 2;
        }else{
            params.height = plot_size;
        }
        plot.setLayoutParams(params); //동작시작

        //입력 매개변수 설정
        float cv_w = canvas.getWidth();
        float cv_h = canvas.getHeight();
        // The canvas is cut into 12 equal columns and rows, and data index i sits on column i+1,
        // leaving a margin cell on each side. With a 1200 px wide canvas, theta_w is 100 and
        // indices 0 to 10 fall at x = 100, 200, ..., 1100.
        float theta_w = cv_w / 12;
        float theta_h = cv_h / 12;

        //그리드 생성
        pnt_grid = new Paint();
        pnt_grid.reset();
        pnt_grid.setAntiAlias(true);
        pnt_grid.setColor(Color.parseColor("#29B6F6"));
        float graph_gridWidth = getResources().getDimension(R.dimen.plotGraph_gridWidth);
        pnt_grid.setStrokeWidth(graph_gridWidth);
        pnt_grid.setStrokeCap(Paint.Cap.ROUND);
        pnt_grid.setStrokeJoin(Paint.Join.ROUND);
        pnt_grid.setStyle((Paint.Style.STROKE));

        //dash line 설정
        pnt_grid.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));

        //세로 grid
        Path grid = new Path();

        // offset moves the path in place, so the ten shifts accumulate and give 11 vertical lines
        // at columns 1 to 11 without rebuilding the path; the horizontal lines below repeat this
        // downward.
        grid.moveTo(theta_w, 0);
        grid.lineTo(theta_w, cv_h); //grid 좌
        canvas.drawPath(grid, pnt_grid);

        for(int i = 2; i < 12; i++){
            grid.offset(theta_w, 0);
            canvas.drawPath(grid, pnt_grid);
        }
        //가로 grid
        Path grid2 = new Path();

        grid2.moveTo(0,theta_h);
        grid2.lineTo(cv_w, theta_h);
        canvas.drawPath(grid2, pnt_grid);

        for(int i = 2; i < 12; i++){
            grid2.offset(0, theta_h);
            canvas.drawPath(grid2, pnt_grid);
        }

        //canvas 하단 border 생성
        pnt_border = new Paint();
        pnt_border.reset();
        pnt_border.setAntiAlias(true);
        pnt_border.setColor(Color.parseColor("#757575"));
        pnt_border.setStrokeWidth(12);
        pnt_border.setStrokeCap(Paint.Cap.ROUND);
        pnt_border.setStrokeJoin(Paint.Join.ROUND);
        pnt_border.setStyle((Paint.Style.STROKE));

        //dash line 설정
        pnt_border.setPathEffect(new DashPathEffect(new float[]{6, 6}, 0));

        //y(x)_plot을 위한 y_max 값 찾기
        y_max = graph.plot_y[0];
        y_min = graph.plot_y[0];
        for (int i=1;i < graph.plot_y.length;i++){
            if(graph.plot_y[i] > y_max){
                y_max = graph.plot_y[i];
            }
            if(graph.plot_y[i] < y_min){
                y_min = graph.plot_y[i];
            }
        }

        //plot 생성
        pnt_plot = new Paint();
        pnt_plot.reset();
        pnt_plot.setAntiAlias(true);
        pnt_plot.setColor(Color.parseColor("#F44336"));

        float graph_graphWidth = getResources().getDimension(R.dimen.plotGraph_graphWidth);
        pnt_plot.setStrokeWidth(graph_graphWidth);
        pnt_plot.setStrokeCap(Paint.Cap.ROUND);
        pnt_plot.setStrokeJoin(Paint.Join.ROUND);
        pnt_plot.setStyle((Paint.Style.STROKE));

        //plot dot 생성
        pnt_plot_dot = new Paint();
        pnt_plot_dot.reset();
        pnt_plot_dot.setAntiAlias(true);
        pnt_plot_dot.setColor(Color.parseColor("#FFEBEE"));//background dot
        pnt_plot_dot.setStrokeCap(Paint.Cap.ROUND);
        pnt_plot_dot.setStrokeJoin(Paint.Join.ROUND);
        pnt_plot_dot.setStyle((Paint.Style.FILL));

        //text 출력
        pnt_text = new Paint();
        pnt_text.reset();
        pnt_text.setAntiAlias(true);
        pnt_text.setColor(Color.parseColor("#212121"));     //black(theme_color)
        pnt_text.setStrokeWidth(2);
        pnt_text.setStrokeCap(Paint.Cap.ROUND);
        pnt_text.setStrokeJoin(Paint.Join.ROUND);
        pnt_text.setStyle((Paint.Style.FILL));

        float graph_textSize = getResources().getDimension(R.dimen.plotGraph_textSize);
        pnt_text.setTextSize(graph_textSize);

        // Center alignment makes each label's x the column position, so labels sit centered over
        // their points.
        pnt_text.setTextAlign(Paint.Align.CENTER);

        //sub text 출력
        pnt_text_sub1 = new Paint();
        pnt_text_sub1.reset();
        pnt_text_sub1.setAntiAlias(true);
        pnt_text_sub1.setColor(Color.parseColor("#212121"));     //black
        pnt_text_sub1.setStrokeWidth(2);
        pnt_text_sub1.setStrokeCap(Paint.Cap.ROUND);
        pnt_text_sub1.setStrokeJoin(Paint.Join.ROUND);
        pnt_text_sub1.setStyle((Paint.Style.FILL));

        float graph_textSize_sub = getResources().getDimension(R.dimen.plotGraph_textSize_sub);
        pnt_text_sub1.setTextSize(graph_textSize_sub);

        pnt_text_sub1.setTextAlign(Paint.Align.CENTER);

        //sub text 2 출력
        pnt_text_sub2 = new Paint();
        pnt_text_sub2.reset();
        pnt_text_sub2.setAntiAlias(true);
        pnt_text_sub2.setColor(Color.parseColor("#FB8C00"));     //orange
        pnt_text_sub2.setStrokeWidth(2);
        pnt_text_sub2.setStrokeCap(Paint.Cap.ROUND);
        pnt_text_sub2.setStrokeJoin(Paint.Join.ROUND);
        pnt_text_sub2.setStyle((Paint.Style.FILL));

        float graph_textSize_sub2 = getResources().getDimension(R.dimen.plotGraph_textSize_sub);
        pnt_text_sub2.setTextSize(graph_textSize_sub2);

        pnt_text_sub2.setTextAlign(Paint.Align.CENTER);

        //x축 text 출력
        pnt_text_x = new Paint();
        pnt_text_x.reset();
        pnt_text_x.setAntiAlias(true);
        pnt_text_x.setColor(Color.parseColor("#FFFFFF"));     //white
        pnt_text_x.setStrokeWidth(2);
        pnt_text_x.setStrokeCap(Paint.Cap.ROUND);
        pnt_text_x.setStrokeJoin(Paint.Join.ROUND);
        pnt_text_x.setStyle((Paint.Style.FILL));

        float graph_textSize_sub3 = getResources().getDimension(R.dimen.plotGraph_textSize_sub);

        pnt_text_x.setTextSize(graph_textSize_sub3);

        pnt_text_x.setTextAlign(Paint.Align.CENTER);

        //plot area 생성
        if(y_max != y_min) {

            // Maps values into the middle 80% of the height with a 10% margin below: y = cv_h -
            // ((v - y_min) * stretch_factor + 0.1 * cv_h). With cv_h = 1000, y_min = 2 and y_max =
            // 6, stretch_factor is 200, so 2 lands at y = 900 and 6 at y = 100. Larger values sit
            // higher because canvas y grows downward.
            Double stretch_factor = (cv_h * 0.8) / (y_max - y_min); //가변환 캔버스 대응 코드
            double translate = (graph.plot_y[0] - y_min) * stretch_factor + cv_h * 0.1;
            // The larger light dots go down first, so the line and the smaller solid dots drawn
            // afterwards sit on top and leave a halo.
            canvas.drawCircle(theta_w, (float) (cv_h - translate), getResources().getDimension(R.dimen.plotGraph_dot2Size), pnt_plot_dot);

            for (int i = 1; i <= 10; i++) {
                canvas.drawCircle(theta_w * i + theta_w, (float) (cv_h - ((graph.plot_y[i] - y_min) * stretch_factor + cv_h * 0.1)), getResources().getDimension(R.dimen.plotGraph_dot2Size), pnt_plot_dot);
            }

            Path plot_path = new Path();

            plot_path.moveTo(theta_w, (float) (cv_h - ((graph.plot_y[0] - y_min) * stretch_factor + cv_h * 0.1))); //plot_initilization
            for (int i = 1; i <= 10; i++) {
                plot_path.lineTo(theta_w * i + theta_w, (float) (cv_h - ((graph.plot_y[i] - y_min) * stretch_factor + cv_h * 0.1)));
                canvas.drawPath(plot_path, pnt_plot);
            }

            // Recoloring the shared paint affects only circles drawn from here on; the halos above
            // keep the light color.
            pnt_plot_dot.setColor(Color.parseColor("#F44336")); //foreground dot

            canvas.drawCircle(theta_w, (float) (cv_h - ((graph.plot_y[0] - y_min) * stretch_factor + cv_h * 0.1)), getResources().getDimension(R.dimen.plotGraph_dot1Size), pnt_plot_dot);

            for (int i = 1; i <= 10; i++) {
                canvas.drawCircle(theta_w * i + theta_w, (float) (cv_h - ((graph.plot_y[i] - y_min) * stretch_factor + cv_h * 0.1)), getResources().getDimension(R.dimen.plotGraph_dot1Size), pnt_plot_dot);
            }

            pnt_plot_dot.setColor(Color.parseColor("#3F51B5")); //dot in x figure

            for (int i = 0; i <= 10; i++) {
                // Axis markers sit mid-way down the bottom row at cv_h - theta_h/2, below the
                // lowest data point at 0.9 * cv_h. Digit baselines drop by 0.4 of the marker
                // radius so each number roughly centers in its circle.
                canvas.drawCircle(theta_w * i + theta_w, cv_h - (float) (theta_h * 0.5), getResources().getDimension(R.dimen.plotGraph_dotxSize), pnt_plot_dot);
                canvas.drawText(String.valueOf(i), theta_w * i + theta_w,
                        (float) (cv_h - theta_h * 0.5 + getResources().getDimension(R.dimen.plotGraph_dotxSize) * 0.4), pnt_text_x);

                // The value label goes 0.04 * cv_h above the point and the percentage 0.015 * cv_h
                // above it. The percentage is relative to index 5 and rounded with grouping, e.g.
                // plot_y[i] = 3 and plot_y[5] = 6 print (50%).
                canvas.drawText(String.format(Locale.ENGLISH, start.dp_format, graph.plot_y[i]), theta_w * i + theta_w, (float) (cv_h - ((graph.plot_y[i] - y_min) * stretch_factor + cv_h * 0.14)), pnt_text);
                canvas.drawText("(" + String.format(Locale.ENGLISH, "%,.0f", (graph.plot_y[i] / graph.plot_y[5]) * 100.0) + "%)", theta_w * i + theta_w, (float) (cv_h - ((graph.plot_y[i] - y_min) * stretch_factor + cv_h * 0.115)), pnt_text_sub1);

                // The badge sits 0.065 * cv_h above the point, above the value label. Orange block
                // characters form a backdrop, and white MAX text is drawn over them at the same
                // anchor. Every index equal to the extreme gets one, so ties show several badges.
                if (graph.plot_y[i] == y_max) {

                    canvas.drawText("\u2588\u2588\u2588", theta_w * i + theta_w, (float) (cv_h - ((graph.plot_y[i] - y_min) * stretch_factor + cv_h * 0.165)), pnt_text_sub2);
                    canvas.drawText("MAX", theta_w * i + theta_w, (float) (cv_h - ((graph.plot_y[i] - y_min) * stretch_factor + cv_h * 0.165)), pnt_text_x);
                }
                if (graph.plot_y[i] == y_min) {

                    canvas.drawText("\u2588\u2588\u2588", theta_w * i + theta_w, (float) (cv_h - ((graph.plot_y[i] - y_min) * stretch_factor + cv_h * 0.165)), pnt_text_sub2);
                    canvas.drawText("MIN", theta_w * i + theta_w, (float) (cv_h - ((graph.plot_y[i] - y_min) * stretch_factor + cv_h * 0.165)), pnt_text_x);
                }

            }
        }else{
            // Flat layout: every point and the line sit on the canvas's vertical middle, with no
            // scaling and no MAX/MIN badges.
            canvas.drawCircle(theta_w, cv_h/2, getResources().getDimension(R.dimen.plotGraph_dot2Size), pnt_plot_dot);
                for (int i = 1; i <= 10; i++) {
                    canvas.drawCircle(theta_w * i + theta_w, cv_h / 2, getResources().getDimension(R.dimen.plotGraph_dot2Size), pnt_plot_dot);
                }

                Path plot_path = new Path();

                plot_path.moveTo(theta_w, cv_h / 2); //plot_initilization
                for (int i = 1; i <= 10; i++) {
                    plot_path.lineTo(theta_w * i + theta_w, cv_h / 2);
                    canvas.drawPath(plot_path, pnt_plot);
                }

                pnt_plot_dot.setColor(Color.parseColor("#F44336")); //foreground dot

                canvas.drawCircle(theta_w, cv_h / 2, getResources().getDimension(R.dimen.plotGraph_dot1Size), pnt_plot_dot);

                for (int i = 1; i <= 10; i++) {
                    canvas.drawCircle(theta_w * i + theta_w, cv_h / 2, getResources().getDimension(R.dimen.plotGraph_dot1Size), pnt_plot_dot);
                }

                pnt_plot_dot.setColor(Color.parseColor("#3F51B5")); //dot in x figure

                for (int i = 0; i <= 10; i++) {
                    canvas.drawCircle(theta_w * i + theta_w, cv_h - (float) (theta_h * 0.5), getResources().getDimension(R.dimen.plotGraph_dotxSize), pnt_plot_dot);
                    canvas.drawText(String.valueOf(i), theta_w * i + theta_w,
                            (float) (cv_h - theta_h * 0.5 + getResources().getDimension(R.dimen.plotGraph_dotxSize) * 0.4), pnt_text_x);

                    // Both labels use the larger main text paint here, placed 0.04 * cv_h and
                    // 0.015 * cv_h above the middle line.
                    canvas.drawText(String.format(Locale.ENGLISH, start.dp_format, graph.plot_y[i]), theta_w * i + theta_w,  (float)(cv_h/2 - cv_h*0.04),pnt_text);
                    canvas.drawText("(" + String.format(Locale.ENGLISH, "%,.0f", (graph.plot_y[i] / graph.plot_y[5]) * 100.0) + "%)", theta_w * i + theta_w, (float)(cv_h/2 - cv_h*0.015), pnt_text);
                }
            }
    }


}

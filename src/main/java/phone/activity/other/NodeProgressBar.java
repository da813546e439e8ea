/*
 * Draws a row of nodes on one horizontal axis, each with a label above and an optional label
 * below. The width is split into one equal cell per node, with each node at its cell's centre. The
 * line from a node to the next takes its colour from that node's nodeAfterLineState. A node with
 * nodeState 3 is drawn larger and in COLOR_ON. Nothing is drawn until setNodeList supplies a
 * non-empty list.
 */
package phone.activity.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 节点进度条：节点排在一条线上，上方、下方各一行文字，当前节点(状态3)高亮，节点间的线按状态着色
 */
public class NodeProgressBar extends View {

    /**
     * Plain holder; onDraw reads its fields on every draw.
     */
    public static class Node {
        //节点上方文字
        public String topTxt;
        //节点下方文字
        public String bottomTxt;
        //节点状态 3 当前节点 1 其他
        public int nodeState;
        //节点后的线 0 已达到 1 未达到
        public int nodeAfterLineState;
    }

    private static final int COLOR_ON = 0xffff2935;
    private static final int COLOR_OFF = 0xffcccccc;
    private static final int COLOR_TEXT = 0xff666666;

    /**
     * One paint for lines, dots and text; colour and stroke width are reset before each use, and
     * text stays centre-aligned.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, so every size below scales with screen density.
     */
    private final float mDp;
    private List<Node> mNodeList = new ArrayList<>();

    public NodeProgressBar(Context context) {
        this(context, null);
    }

    public NodeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDp = getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * mDp);
    }

    public void setNodeList(List<Node> nodeList) {
        // The list is kept as given, not copied; later changes to it show only after another
        // setNodeList or an invalidate.
        mNodeList = nodeList;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width falls back to the suggested minimum; otherwise the view takes the
        // full size offered. Height asks for 64dp within the parent's limits.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getSuggestedMinimumWidth() : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) (64 * mDp), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = mNodeList.size();
        if (n == 0) {
            return;
        }
        // 每个节点占等宽的一格，节点画在格子中间
        float cell = (float) getWidth() / n;
        float cy = getHeight() / 2f;
        mPaint.setStrokeWidth(2 * mDp);
        // n nodes need n-1 lines, line i running from centre i to centre i+1; the last node's line
        // state is never read.
        for (int i = 0; i < n - 1; i++) {
            mPaint.setColor(mNodeList.get(i).nodeAfterLineState == 0 ? COLOR_ON : COLOR_OFF);
            canvas.drawLine(cell * (i + 0.5f), cy, cell * (i + 1.5f), cy, mPaint);
        }
        // ascent is negative and descent positive, so half their sum moves a baseline so that the
        // text is vertically centred on the chosen y.
        float textOffset = (mPaint.ascent() + mPaint.descent()) / 2;
        for (int i = 0; i < n; i++) {
            Node node = mNodeList.get(i);
            float cx = cell * (i + 0.5f);
            boolean current = node.nodeState == 3;
            mPaint.setColor(current ? COLOR_ON : COLOR_OFF);
            // The current node's dot has a 6dp radius, every other node's 4dp.
            canvas.drawCircle(cx, cy, (current ? 6 : 4) * mDp, mPaint);
            mPaint.setColor(current ? COLOR_ON : COLOR_TEXT);
            // Top labels are centred 16dp above the axis and bottom labels 16dp below it.
            canvas.drawText(node.topTxt, cx, cy - 16 * mDp - textOffset, mPaint);
            // Only the bottom label may be absent.
            if (node.bottomTxt != null) {
                canvas.drawText(node.bottomTxt, cx, cy + 16 * mDp - textOffset, mPaint);
            }
        }
    }
}

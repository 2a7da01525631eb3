/*
 * Carries the settings for one face detection request: picture type, frame width and height,
 * tracking and liveness flags, and three extended options. Every field is a plain int that
 * defaults to 0, and toString prints all eight for logging.
 */
package android.iandos;

public class ICE_VF_DetectParam {
    /**
     * These are the two named picture types, but the setters and constructors accept any int,
     * including other values.
     */
    public static final int ICE_PICTURE_TYPE_VID = 0;
    public static final int ICE_PICTURE_TYPE_IMG = 1;

    private int detType = 0;
    private int width = 0;
    private int height = 0;
    private int tracking = 0;
    private int detLiveness = 0;

    // 扩展条件
    private int sensitive = 0;
    private int evalFace = 0;
    private int attribute = 0;

    /**
     * Leaves tracking, detLiveness and the three extended options at 0.
     */
    public ICE_VF_DetectParam(int detType, int width, int height) {
        super();
        this.detType = detType;
        this.width = width;
        this.height = height;
    }

    /**
     * Leaves sensitive, evalFace and attribute at 0. Set them through their setters.
     */
    public ICE_VF_DetectParam(int detType, int width, int height, int tracking, int detLiveness) {
        super();
        this.detType = detType;
        this.width = width;
        this.height = height;
        this.tracking = tracking;
        this.detLiveness = detLiveness;
    }

    public int getWidth() {
        return width;
    }

    public int getDetType() {
        return detType;
    }

    public void setDetType(int detType) {
        this.detType = detType;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getTracking() {
        return tracking;
    }

    public void setTracking(int tracking) {
        this.tracking = tracking;
    }

    public int getDetLiveness() {
        return detLiveness;
    }

    public void setDetLiveness(int detLiveness) {
        this.detLiveness = detLiveness;
    }

    public int getSensitive() {
        return sensitive;
    }

    public void setSensitive(int sensitive) {
        this.sensitive = sensitive;
    }

    public int getEvalFace() {
        return evalFace;
    }

    public void setEvalFace(int evalFace) {
        this.evalFace = evalFace;
    }

    public int getAttribute() {
        return attribute;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    /**
     * Lists the fields in declaration order, for example ICE_VF_DetectParam{detType=1, width=640,
     * height=480, tracking=0, ...}.
     */
    @Override
    public String toString() {
        return "ICE_VF_DetectParam{" +
                "detType=" + detType +
                ", width=" + width +
                ", height=" + height +
                ", tracking=" + tracking +
                ", detLiveness=" + detLiveness +
                ", sensitive=" + sensitive +
                ", evalFace=" + evalFace +
                ", attribute=" + attribute +
                '}';
    }
}

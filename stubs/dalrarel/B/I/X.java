// Stand-in for the graph library that SvgRenderer paints: not the real library, only the members
// that the renderer, its base, the example and the tests use.
package dalrarel.B.I;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.StringTokenizer;

import javax.swing.Icon;

import dalrarel.B.J.K;
import dalrarel.B.J.M;

/**
 * A label of a node or an edge: its text is drawn one line per token of "\n\r", at its owner's
 * anchor plus its offset.
 */
public abstract class X implements Cloneable {
  /** The model whose labels are placed freely by their offset. */
  public static final byte FREE = 1;

  private String text;
  private byte model;
  private byte position;
  private Object modelParameter;
  private double offsetX;
  private double offsetY;
  private boolean offsetDirty = true;
  private boolean sizeDirty = true;
  private double contentWidth;
  private double contentHeight;
  private String configuration;
  private Object userData;
  private byte verticalTextPosition;
  private byte horizontalTextPosition;
  private byte iconTextGap;
  private boolean underlinedTextEnabled;
  private double rotationAngle;
  private Insets insets = new Insets(0, 0, 0, 0);
  private Icon icon;
  private Color textColor = Color.BLACK;
  private Color backgroundColor;
  private Color lineColor;
  private boolean visible = true;
  private byte alignment;
  private Font font = new Font("Dialog", Font.PLAIN, 12);
  private byte autoSizePolicy;

  protected X(String text, byte model) {
    this.text = text;
    this.model = model;
  }

  /** The point of the owner that the label is centred on. */
  protected abstract M centre();

  /** The point that the offset is taken from: the label's corner when it is centred on its owner's point. */
  protected M anchor() {
    final M centre = centre();
    return new M(centre.x - getWidth() / 2, centre.y - getHeight() / 2);
  }

  /** Draws one line per token of the text, nothing while hidden. */
  public void paint(Graphics2D g) {
    if (!visible) {
      return;
    }
    final M location = getTextLocation();
    final LineMetrics metrics = font.getLineMetrics(text, g.getFontRenderContext());
    g.setFont(font);
    g.setColor(textColor);
    final StringTokenizer lines = new StringTokenizer(text, "\n\r");
    for (int i = 0; lines.hasMoreTokens(); i++) {
      g.drawString(lines.nextToken(), (float) location.x,
          (float) (location.y + metrics.getAscent() + i * metrics.getHeight()));
    }
  }

  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Copies the properties of <code>other</code>, its user data aside. */
  public void adoptValues(X other) {
    text = other.text;
    model = other.model;
    position = other.position;
    modelParameter = other.modelParameter;
    setOffset(other.offsetX, other.offsetY);
    configuration = other.configuration;
    verticalTextPosition = other.verticalTextPosition;
    horizontalTextPosition = other.horizontalTextPosition;
    iconTextGap = other.iconTextGap;
    underlinedTextEnabled = other.underlinedTextEnabled;
    rotationAngle = other.rotationAngle;
    insets = other.insets;
    icon = other.icon;
    textColor = other.textColor;
    backgroundColor = other.backgroundColor;
    lineColor = other.lineColor;
    visible = other.visible;
    alignment = other.alignment;
    font = other.font;
    autoSizePolicy = other.autoSizePolicy;
    sizeDirty = true;
  }

  public void write(ObjectOutputStream out) throws IOException {
    out.writeObject(text);
    out.writeByte(model);
    out.writeByte(position);
    out.writeDouble(offsetX);
    out.writeDouble(offsetY);
    out.writeBoolean(visible);
    out.writeObject(font);
    out.writeObject(textColor);
  }

  public void read(ObjectInputStream in) throws IOException, ClassNotFoundException {
    setText((String) in.readObject());
    model = in.readByte();
    position = in.readByte();
    setOffset(in.readDouble(), in.readDouble());
    visible = in.readBoolean();
    setFont((Font) in.readObject());
    textColor = (Color) in.readObject();
  }

  /** Takes the offset from a model parameter that is a point. */
  public void calculateOffset() {
    if (modelParameter instanceof M) {
      setOffset(((M) modelParameter).x, ((M) modelParameter).y);
    }
    offsetDirty = false;
  }

  public void calculateSize() {
    calculateSize(new FontRenderContext(null, true, true));
  }

  /** The content size is that of the text's lines in the label's font. */
  public void calculateSize(FontRenderContext frc) {
    double width = 0;
    int count = 0;
    for (StringTokenizer lines = new StringTokenizer(text, "\n\r"); lines.hasMoreTokens(); count++) {
      width = Math.max(width, font.getStringBounds(lines.nextToken(), frc).getWidth());
    }
    setContentSize(width, count * font.getLineMetrics(text, frc).getHeight());
    sizeDirty = false;
  }

  /** There is no canvas in this stand-in to repaint. */
  public void repaint() {
  }

  public M getLocation() {
    final M anchor = anchor();
    return new M(anchor.x + offsetX, anchor.y + offsetY);
  }

  public M getIconLocation() {
    return getLocation();
  }

  /** The text starts after the icon and the gap, where there is an icon. */
  public M getTextLocation() {
    final M location = getLocation();
    return icon == null ? location : new M(location.x + icon.getIconWidth() + iconTextGap, location.y);
  }

  public K getBox() {
    final M location = getLocation();
    return new K(location.x, location.y, getWidth(), getHeight());
  }

  public boolean contains(double x, double y) {
    return getBox().contains(x, y);
  }

  public boolean intersects(double x, double y, double w, double h) {
    return getBox().intersects(x, y, w, h);
  }

  public void calcUnionRect(Rectangle2D r) {
    Rectangle2D.union(r, getBox(), r);
  }

  public double getWidth() {
    if (sizeDirty) {
      calculateSize();
    }
    return contentWidth + insets.left + insets.right;
  }

  public double getHeight() {
    if (sizeDirty) {
      calculateSize();
    }
    return contentHeight + insets.top + insets.bottom;
  }

  public String toString() {
    return text;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
    sizeDirty = true;
  }

  public byte getModel() {
    return model;
  }

  public void setModel(byte model) {
    this.model = model;
    offsetDirty = true;
  }

  public byte getPosition() {
    return position;
  }

  public void setPosition(byte position) {
    this.position = position;
    offsetDirty = true;
  }

  public Object getModelParameter() {
    return modelParameter;
  }

  public void setModelParameter(Object parameter) {
    this.modelParameter = parameter;
    offsetDirty = true;
  }

  public double getOffsetX() {
    return offsetX;
  }

  public void setOffsetX(double offsetX) {
    this.offsetX = offsetX;
  }

  public double getOffsetY() {
    return offsetY;
  }

  public void setOffsetY(double offsetY) {
    this.offsetY = offsetY;
  }

  public void setOffset(double x, double y) {
    offsetX = x;
    offsetY = y;
  }

  public boolean isOffsetDirty() {
    return offsetDirty;
  }

  public void setOffsetDirty() {
    offsetDirty = true;
  }

  public boolean isSizeDirty() {
    return sizeDirty;
  }

  public void setSizeDirty() {
    sizeDirty = true;
  }

  public double getContentWidth() {
    return contentWidth;
  }

  public void setContentWidth(double contentWidth) {
    this.contentWidth = contentWidth;
  }

  public double getContentHeight() {
    return contentHeight;
  }

  public void setContentHeight(double contentHeight) {
    this.contentHeight = contentHeight;
  }

  public void setContentSize(double width, double height) {
    contentWidth = width;
    contentHeight = height;
  }

  public String getConfiguration() {
    return configuration;
  }

  public void setConfiguration(String configuration) {
    this.configuration = configuration;
  }

  public Object getUserData() {
    return userData;
  }

  public void setUserData(Object userData) {
    this.userData = userData;
  }

  public byte getVerticalTextPosition() {
    return verticalTextPosition;
  }

  public void setVerticalTextPosition(byte verticalTextPosition) {
    this.verticalTextPosition = verticalTextPosition;
  }

  public byte getHorizontalTextPosition() {
    return horizontalTextPosition;
  }

  public void setHorizontalTextPosition(byte horizontalTextPosition) {
    this.horizontalTextPosition = horizontalTextPosition;
  }

  public byte getIconTextGap() {
    return iconTextGap;
  }

  public void setIconTextGap(byte iconTextGap) {
    this.iconTextGap = iconTextGap;
  }

  public boolean isUnderlinedTextEnabled() {
    return underlinedTextEnabled;
  }

  public void setUnderlinedTextEnabled(boolean underlinedTextEnabled) {
    this.underlinedTextEnabled = underlinedTextEnabled;
  }

  public double getRotationAngle() {
    return rotationAngle;
  }

  public void setRotationAngle(double rotationAngle) {
    this.rotationAngle = rotationAngle;
  }

  public Insets getInsets() {
    return insets;
  }

  public void setInsets(Insets insets) {
    this.insets = insets;
  }

  public Icon getIcon() {
    return icon;
  }

  public void setIcon(Icon icon) {
    this.icon = icon;
  }

  public Color getTextColor() {
    return textColor;
  }

  public void setTextColor(Color textColor) {
    this.textColor = textColor;
  }

  public Color getBackgroundColor() {
    return backgroundColor;
  }

  public void setBackgroundColor(Color backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  public Color getLineColor() {
    return lineColor;
  }

  public void setLineColor(Color lineColor) {
    this.lineColor = lineColor;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public byte getAlignment() {
    return alignment;
  }

  public void setAlignment(byte alignment) {
    this.alignment = alignment;
  }

  public Font getFont() {
    return font;
  }

  public void setFont(Font font) {
    this.font = font;
    sizeDirty = true;
  }

  public String getFontName() {
    return font.getName();
  }

  public void setFontName(String name) {
    setFont(new Font(name, font.getStyle(), font.getSize()));
  }

  public int getFontSize() {
    return font.getSize();
  }

  public void setFontSize(int size) {
    setFont(font.deriveFont((float) size));
  }

  public int getFontStyle() {
    return font.getStyle();
  }

  public void setFontStyle(int style) {
    setFont(font.deriveFont(style));
  }

  public byte getAutoSizePolicy() {
    return autoSizePolicy;
  }

  public void setAutoSizePolicy(byte autoSizePolicy) {
    this.autoSizePolicy = autoSizePolicy;
  }
}

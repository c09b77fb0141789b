#ifdef GL_ES
precision mediump float;
#endif
// The painting (u_texture, unit 7) over the grey picture (u_texture2, unit 0), cell by cell as
// TileBrush.tintPixmap exports it in its average mode: unpainted cells stay transparent over the
// picture; paint where the picture has no cell is lightened halfway to white; paint whose key
// round(255 * (r + g + b) / 3) equals the cell's round(255 * grey) shows as it is; other paint is
// averaged with the grey.
uniform sampler2D u_texture;
uniform sampler2D u_texture2;
varying vec2 v_texCoords;

void main() {
    vec4 paint = texture2D(u_texture, v_texCoords);
    vec4 grey = texture2D(u_texture2, v_texCoords);
    vec3 rgb = (paint.rgb + grey.rgb) / 2.0;
    if (grey.a == 0.0) {
        rgb = paint.rgb / 2.0 + 0.5;
    } else if (floor(255.0 * (paint.r + paint.g + paint.b) / 3.0 + 0.5) == floor(255.0 * grey.r + 0.5)) {
        rgb = paint.rgb;
    }
    gl_FragColor = vec4(rgb, paint.a);
}

#ifdef GL_ES
precision mediump float;
#endif
// Over the batch's texture, the grey picture (u_texture): the painting bound on unit 7
// (u_texture2), cell by cell as TileBrush.tintPixmap exports it in its average mode (see
// draw.frg), at alpha u_alpha.
uniform sampler2D u_texture;
uniform sampler2D u_texture2;
uniform float u_alpha;
varying vec2 v_texCoords;

void main() {
    vec4 paint = texture2D(u_texture2, v_texCoords);
    vec4 grey = texture2D(u_texture, v_texCoords);
    vec3 rgb = (paint.rgb + grey.rgb) / 2.0;
    if (grey.a == 0.0) {
        rgb = paint.rgb / 2.0 + 0.5;
    } else if (floor(255.0 * (paint.r + paint.g + paint.b) / 3.0 + 0.5) == floor(255.0 * grey.r + 0.5)) {
        rgb = paint.rgb;
    }
    gl_FragColor = vec4(rgb, paint.a * u_alpha);
}

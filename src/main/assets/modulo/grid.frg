#ifdef GL_ES
precision mediump float;
#endif
// The grid tile once per cell (u_select.x cells), fading out as u_select.y rises with the zoom.
uniform sampler2D u_texture;
uniform vec2 u_select;
varying vec2 v_texCoords;

void main() {
    vec4 line = texture2D(u_texture, v_texCoords * u_select.x);
    gl_FragColor = vec4(line.rgb, line.a * (1.0 - u_select.y));
}

#ifdef GL_ES
precision mediump float;
#endif
// The painted cells (u_texture, unit 7); unpainted cells stay transparent over the picture
// (u_texture2, unit 0).
uniform sampler2D u_texture;
uniform sampler2D u_texture2;
varying vec2 v_texCoords;

void main() {
    gl_FragColor = texture2D(u_texture, v_texCoords);
}

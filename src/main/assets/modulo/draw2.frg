#ifdef GL_ES
precision mediump float;
#endif
// Over the batch's texture: the painting bound on unit 7 (u_texture2), at alpha u_alpha.
uniform sampler2D u_texture;
uniform sampler2D u_texture2;
uniform float u_alpha;
varying vec2 v_texCoords;

void main() {
    vec4 paint = texture2D(u_texture2, v_texCoords);
    gl_FragColor = vec4(paint.rgb, paint.a * u_alpha);
}

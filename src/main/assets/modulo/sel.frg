#ifdef GL_ES
precision mediump float;
#endif
// The grey picture; cells whose grey equals u_select (the checked label's key) are highlighted.
uniform sampler2D u_texture;
uniform float u_select;
varying vec2 v_texCoords;

void main() {
    vec4 grey = texture2D(u_texture, v_texCoords);
    if (abs(grey.r - u_select) < 0.6 / 255.0) {
        gl_FragColor = vec4(grey.rgb * 0.5 + vec3(0.05, 0.15, 0.4), grey.a);
    } else {
        gl_FragColor = grey;
    }
}

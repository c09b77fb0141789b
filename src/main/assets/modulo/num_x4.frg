#ifdef GL_ES
precision mediump float;
#endif
// Number layer L = 2.0 * u_select.y + 4.0 * u_select.z of a palette of up to 16 colours (see num.drw).
uniform sampler2D u_texture;
uniform sampler2D u_texture_mask;
uniform sampler2D u_texture_grey;
uniform vec3 u_select;
varying vec2 v_texCoords;

void main() {
    vec4 mask = texture2D(u_texture_mask, v_texCoords);
    float local = floor(mask.r * 255.0 / 16.0) - 4.0 * (2.0 * u_select.y + 4.0 * u_select.z);
    if (mask.a < 0.5 || local < 0.0 || local > 3.0) discard;
    vec2 tile = vec2(mod(local, 2.0), floor(local / 2.0));
    vec4 glyph = texture2D(u_texture, (fract(v_texCoords * u_select.x) + tile) * 0.5);
    float shade = texture2D(u_texture_grey, v_texCoords).r < 0.45 ? 0.92 : 0.16;
    gl_FragColor = vec4(vec3(shade), glyph.a);
}

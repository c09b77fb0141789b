#ifdef GL_ES
precision mediump float;
#endif
// The only number layer of a palette of up to 4 colours; the grid size comes from the mask
// (see num.drw).
uniform sampler2D u_texture;
uniform sampler2D u_texture_mask;
uniform sampler2D u_texture_grey;
varying vec2 v_texCoords;

void main() {
    vec4 mask = texture2D(u_texture_mask, v_texCoords);
    float local = floor(mask.r * 255.0 / 16.0);
    if (mask.a < 0.5 || local > 3.0) discard;
    float cells = floor(mask.g * 255.0 + 0.5);
    vec2 tile = vec2(mod(local, 2.0), floor(local / 2.0));
    vec4 glyph = texture2D(u_texture, (fract(v_texCoords * cells) + tile) * 0.5);
    float shade = texture2D(u_texture_grey, v_texCoords).r < 0.45 ? 0.92 : 0.16;
    gl_FragColor = vec4(vec3(shade), glyph.a);
}
